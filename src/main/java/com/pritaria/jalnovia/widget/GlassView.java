/*
 * Draws a glass cutting plan. The sheet from a PlanResult is scaled to fit the padded view. Each
 * Placement is drawn as a grid of row by column pieces, with kerf bands of width loss, optional
 * dashed stripes, size labels and a piece label. The overall length and width are printed along
 * the top and left edges of the sheet. setGlassScheme and setFontPercent store state and
 * invalidate, while onDraw does all the drawing with one shared Paint whose style, colour, width
 * and path effect it resets between steps.
 */
package com.pritaria.jalnovia.widget;

import app.util.DensityUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.util.List;

import app.model.Placement;
import app.model.PlanResult;

import app.excel.ResourceHelper;


public class GlassView extends View {

    public Paint paint = new Paint();
    /**
     * Plan being drawn; onDraw draws nothing while it is null.
     */
    public PlanResult glassScheme;
    /**
     * Fills the sheet behind the pieces, so trim and kerf show in this grey; it also colours the
     * cut lines when loss is positive.
     */
    public int lineColor = 0xFFAAAAAA;
    /**
     * Selects dp-based text and dash sizes instead of sp-based ones, so compact drawing does not
     * follow the user's font scale.
     */
    public boolean compact = false;
    /**
     * Cached dash pattern, together with the scaled length it was built for.
     */
    public DashPathEffect dashEffect;
    public float dashLength;
    public boolean stripe;
    //FONT_SIZE
    public final static int largeTextSize = DensityUtils.dp2px(12);
    public final static int smallTextSize = DensityUtils.sp2px(12);
    public final static float strokeMinWidth = DensityUtils.dp2px(1);
    /**
     * Multiplier for the piece label text only; the edge dimension labels do not use it.
     */
    public float fontPercent = 1f;

    public GlassView(Context context) {
        super(context);
    }

    public GlassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kerf style: a line drawn with this paint is a band as wide as the scaled loss.
     */
    private void setPaint2DrawLoss(float loss) {
        paint.setStrokeWidth(loss);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Outline style: a zero-width stroke draws one-pixel hairlines.
     */
    public final void resetPaint() {
        paint.setStrokeWidth(0);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setFontPercent(float percent) {
        fontPercent = percent;
        invalidate();
    }

    /**
     * glassScheme must not be null, because its stripe flag is read here; onDraw uses this copy of
     * the flag.
     */
    public void setGlassScheme(PlanResult glassScheme) {
        this.glassScheme = glassScheme;
        this.stripe = glassScheme.stripe;
        invalidate();
        paint.setStrokeWidth(0f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (glassScheme == null) {
            return;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        paint.setColor(Color.BLACK);
        int saveCount = canvas.getSaveCount();
        canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        //四角标记字体大小
        int quarterFont = compact ? DensityUtils.dp2px(14) : DensityUtils.sp2px(14);
        // The height of this font both sizes the edge labels and sets the margin kept above and to
        // the left of the sheet for them.
        paint.setTextSize(quarterFont);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = (fm.descent - fm.ascent);
        float baseLine = paint.getFontMetrics().descent;
        paint.setFakeBoldText(false);
        canvas.translate(textHeight, textHeight);
        float availableWidth = (int) (getWidth() - paddingLeft - paddingRight - textHeight);
        float availableHeight = (int) (getHeight() - paddingTop - paddingBottom - textHeight);
        // Uniform scale that fits the sheet in both directions, with length along x and width
        // along y. With 1000 by 400 px available and a 2000 by 1000 sheet, min(400/1000,
        // 1000/2000) is 0.4, so the sheet is drawn 800 by 400 px.
        float realScale = Math.min(availableHeight / glassScheme.width, availableWidth / glassScheme.length);
        // The dash is rebuilt whenever the scale or compact mode changes dashLength, so the
        // pattern follows the current scale.
        if (dashEffect == null || dashLength != (compact ? DensityUtils.dp2px(20) : DensityUtils.sp2px(20)) * realScale) {
            if (compact) {
                dashLength = DensityUtils.dp2px(20) * realScale;
                float s = DensityUtils.dp2px(10) * realScale;
                dashEffect = new DashPathEffect(new float[]{s, s}, 0);
            } else {
                dashLength = DensityUtils.sp2px(20) * realScale;
                float s = DensityUtils.dp2px(10) * realScale;
                dashEffect = new DashPathEffect(new float[]{s, s}, 0);
            }
        }
        // Centres the sheet in the leftover space. In the example above, the 200 px of spare width
        // gives a 100 px left offset, and there is no vertical offset.
        canvas.translate((availableWidth - glassScheme.length * realScale) / 2, (availableHeight - glassScheme.width * realScale) / 2);
        // The clip keeps piece and stripe drawing inside the sheet until restoreToCount below
        // removes it.
        canvas.clipRect(0, 0, glassScheme.length * realScale, glassScheme.width * realScale);
        resetPaint();
        canvas.drawRect(0, 0, glassScheme.length * realScale, glassScheme.width * realScale, paint);
        paint.setStrokeWidth(0);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(lineColor);
        // Filling the whole sheet with lineColor makes every area that no white piece covers show
        // as trim or kerf.
        canvas.drawRect(0, 0, glassScheme.length * realScale, glassScheme.width * realScale, paint);
        // Pieces are inset by half a loss on each side, and this shift back by half a loss lines
        // them up with the sheet. A placement at translate 0 therefore starts its white area
        // exactly on the sheet edge: a piece of 500 with loss 4 spans 0 to 496 in plan units.
        canvas.translate(-glassScheme.loss * realScale / 2, -glassScheme.loss * realScale / 2);
        List<Placement> infos = glassScheme.infos;
        for (int i = 0; i < infos.size(); i++) {
            canvas.save();
            Placement shape = infos.get(i);
            canvas.translate((shape.translateX) * realScale, (shape.translateY) * realScale);
            // 一张玻璃
            int ratio = shape.rotate ? -1 : 1;
            // For a rotated placement the canvas turns 90 degrees clockwise and y is negated.
            // Drawing toward negative local y then lands to the right of the translate point, so
            // on screen the piece spans shape.y across and shape.x down.
            if (shape.rotate) {
                canvas.rotate(90);
            }
            float x = shape.x * realScale;
            float y = shape.y * ratio * realScale;
            float loss = glassScheme.loss * realScale;
            float halfLoss = loss / 2;
            String shapeLabel = shape.bianhao;
            paint.setStrokeWidth(0);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            // White piece area, inset by half a loss on every side; ratio keeps the vertical inset
            // pointing into the piece when y is negative.
            canvas.drawRect(halfLoss, halfLoss * ratio, x - halfLoss, y - halfLoss * ratio, paint);
            if (stripe) {
                paint.setPathEffect(dashEffect);
                paint.setStrokeWidth(0);
                paint.setColor(Color.GRAY);
                paint.setStyle(Paint.Style.STROKE);
                // Stripes split each row into equal bands no longer than dashLength, with lines
                // drawn between the bands. For example, a 150 px row with dashLength 40 gives
                // ceil(3.75) = 4 bands of 37.5 px and three lines per row. abs keeps the count
                // positive when y is negative.
                float singleLength = y / shape.row;
                int stripeCount = Math.abs((int) Math.ceil(singleLength / dashLength));
                float stripeLength = singleLength / stripeCount;
                for (int s = 0; s < shape.row; s++) {
                    for (int j = 1; j < stripeCount; j++) {
                        canvas.drawLine(0, j * stripeLength + s * singleLength, x, j * stripeLength + s * singleLength, paint);
                    }
                }
                // The Paint is shared, so the path effect is cleared before anything else is drawn
                // with it.
                paint.setPathEffect(null);
            }
            // 切割前的玻璃
            resetPaint();
            // Outline set one pixel inside the white area.
            canvas.drawRect(halfLoss + 1, (halfLoss + 1) * ratio, x - halfLoss - 1, y - (halfLoss + 1) * ratio, paint);
            setPaint2DrawLoss(loss);
            // With zero loss the paint stays black at zero width, so cuts appear as black
            // hairlines. A positive loss thinner than 1 dp is widened to 1 dp.
            if (loss > 0) {
                if (loss < strokeMinWidth) {
                    paint.setStrokeWidth(strokeMinWidth);
                }
                paint.setColor(lineColor);
            }
            // Cut lines between rows and then between columns; a grid of r rows has r minus 1 row
            // cuts.
            for (int i1 = 0; i1 < shape.row - 1; i1++) {
                canvas.drawLine(0, y / shape.row * (i1 + 1), x, y / shape.row * (i1 + 1), paint);
            }
            for (int i1 = 0; i1 < shape.column - 1; i1++) {
                canvas.drawLine(x / shape.column * (i1 + 1), 0, x / shape.column * (i1 + 1), y, paint);
            }
            resetPaint();
            // Outlines each kerf band, extending half a loss either side of its cut line.
            for (int i1 = 0; i1 < shape.row - 1; i1++) {
                canvas.drawRect(halfLoss, y / shape.row * (i1 + 1) - halfLoss * ratio,
                        x - halfLoss, y / shape.row * (i1 + 1) + halfLoss * ratio, paint);
            }
            for (int i1 = 0; i1 < shape.column - 1; i1++) {
                canvas.drawRect((x / shape.column) * (i1 + 1) - halfLoss, halfLoss * ratio,
                        (x / shape.column) * (i1 + 1) + halfLoss, y - halfLoss * ratio, paint);
            }
            paint.setStrokeWidth(0f);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            int font = compact ? largeTextSize : smallTextSize;
            // The cast truncates, so 36 px at a percent of 0.8 becomes 28.
            paint.setTextSize((int) (font * fontPercent));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm1 = paint.getFontMetrics();
            float height = fm1.descent - fm1.ascent;
            // Net size of one cell is the shape dimension divided by the row or column count,
            // minus one loss. For example, 1000 over 2 rows with loss 4 shows 496.
            String actualHeight = String.valueOf(shape.y / shape.row - glassScheme.loss);
            String actualLength = String.valueOf(shape.x / shape.column - glassScheme.loss);
            float singleWidth = y / shape.row;
            float singleLength = x / shape.column;
            for (int j = 0; j < shape.row; j++) {
                for (int k = 0; k < shape.column; k++) {
                    canvas.save();
                    if (ratio < 0) {
                        // When the placement is rotated, a 180 degree turn about the cell's top
                        // midpoint flips the length label into the cell, which then extends toward
                        // negative y.
                        canvas.rotate(180F, (singleLength / 2) + singleLength * k, singleWidth * j);
                    }
                    //长
                    canvas.drawText(actualLength,
                            (singleLength / 2) + singleLength * k,
                            singleWidth * j + height + halfLoss,
                            paint);
                    canvas.restore();
                    canvas.save();
                    if (shape.rotate) {
                        // Turning back 90 degrees about the cell centre cancels the placement's
                        // rotation, so the label reads horizontally.
                        canvas.rotate(-90, (singleLength / 2) + singleLength * k, (singleWidth / 2) + singleWidth * j);
                    }
                    //款号
                    paint.setColor(getResources().getColor(R.color.colorAccent));
                    paint.setFakeBoldText(true);
                    // No label is drawn when it is empty or equal to the str_null resource text.
                    if (!TextUtils.isEmpty(shapeLabel) &&
                            !ResourceHelper.getString2(R.string.str_null).equals(shapeLabel)) {
                        canvas.drawText(shapeLabel,
                                (singleLength / 2) + singleLength * k,
                                (singleWidth / 2) + singleWidth * j + height / 2,
                                paint);
                    }
                    paint.setFakeBoldText(false);
                    paint.setColor(Color.BLACK);
                    canvas.restore();
                    canvas.save();
                    //宽
                    canvas.rotate(-90, (singleLength / 2) + singleLength * k, (singleWidth / 2) + singleWidth * j);
                    // After the quarter turn about the cell centre, this y offset puts the
                    // baseline height plus half a loss in from the cell's left edge, with the text
                    // reading bottom to top.
                    canvas.drawText(actualHeight,
                            (singleLength / 2) + singleLength * k,
                            (singleWidth - singleLength) / 2 + singleWidth * j + height + halfLoss,
                            paint);
                    canvas.restore();
                }
            }
            canvas.restore();
        }
        // restoreToCount undoes every translate and rotate and removes the clip, returning to the
        // view origin for the edge labels.
        canvas.restoreToCount(saveCount);
        canvas.save();

        paint.setStrokeWidth(0f);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(quarterFont);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // Places the baseline so that baseline plus descent falls exactly on the sheet's top edge:
        // the text height margin plus half the spare height, minus the descent.
        float lengthHeight = (availableHeight - glassScheme.width * realScale) / 2 + textHeight - baseLine;
        canvas.translate(getWidth() / 2, paddingTop);
        // The textHeight/2 offset centres the label over the sheet, which is shifted right by the
        // textHeight margin; this holds when left and right padding are equal.
        canvas.drawText("|←  " + glassScheme.length + "  →|",
                textHeight / 2,
                lengthHeight,
                paint);
        canvas.restore();
        canvas.save();
        canvas.translate(textHeight + paddingLeft, getHeight() / 2);
        canvas.rotate(-90);
        // In the rotated frame positive y points right, so the label's descent sits against the
        // sheet's left edge. The -textHeight/2 x offset moves the label down to the sheet's
        // vertical centre when top and bottom padding are equal.
        float widthHeight = (availableWidth - glassScheme.length * realScale) / 2 - baseLine;
        canvas.drawText("|←  " + glassScheme.width + "  →|",
                -textHeight / 2,
                widthHeight,
                paint);
        canvas.restore();
        paint.setFakeBoldText(false);
    }
}
