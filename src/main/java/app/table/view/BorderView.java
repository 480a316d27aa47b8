/*
 * Text view that draws thin edge lines under its text using borderPaint. Top and left lines are
 * drawn on every pass; right and bottom lines are drawn only when drawRight or drawBtm is set.
 * Callers set those flags and style the paint through the accessors.
 */
package app.table.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

public final class BorderView extends AppCompatTextView {
    public boolean drawBtm;
    public boolean drawRight;
    public final Paint borderPaint = new Paint();

    public BorderView(Context context) {
        super(context);
    }

    public final Paint getBorderPaint() {
        return borderPaint;
    }

    public final boolean getDrawRight() {
        return this.drawRight;
    }

    public final void setDrawRight(boolean drawRight) {
        this.drawRight = drawRight;
    }

    public final boolean getDrawBtm() {
        return this.drawBtm;
    }

    public final void setDrawBtm(boolean drawBtm) {
        this.drawBtm = drawBtm;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas != null) {
            // Lines end at width - 1 and height - 1 because those are the last pixel column and
            // row; for a 100x40 canvas the top line runs from x 0 to 99.
            canvas.drawLine(0.0f, 0.0f, canvas.getWidth() - 1.0f, 0.0f, borderPaint);
            canvas.drawLine(0.0f, 0.0f, 0.0f, canvas.getHeight() - 1.0f, borderPaint);
            if (this.drawRight) {
                canvas.drawLine(canvas.getWidth() - 1.0f, 0.0f, canvas.getWidth() - 1.0f, canvas.getHeight() - 1.0f, borderPaint);
            }
            if (this.drawBtm) {
                canvas.drawLine(0.0f, canvas.getHeight() - 1.0f, canvas.getWidth() - 1.0f, canvas.getHeight() - 1.0f, borderPaint);
            }
        }
        // The parent draws after the lines, so the text is painted on top of the borders.
        super.onDraw(canvas);
    }
}
