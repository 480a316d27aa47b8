/*
 * LinearLayout that, after its normal drawing, outlines the bounds of every child with a black
 * hairline rectangle.
 */
package com.pritaria.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

public final class WrapLinearLayout extends LinearLayout {
    /**
     * A stroke width of 0 draws a one-pixel hairline whatever the canvas scale is.
     */
    public final Paint borderPaint;

    /**
     * 绘制每个子View的边框
     */
    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        Iterator<View> iterator = ViewGroupKt.iterator(this);
        while (iterator.hasNext()) {
            View view = iterator.next();
            if (canvas != null) {
                // Child edges are in this layout's coordinates, so each rectangle matches its
                // child. Because super.draw has already drawn the children, the outlines sit on
                // top of them.
                canvas.drawRect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom(), borderPaint);
            }
        }
    }

    public WrapLinearLayout(Context context) {
        this(context, null);
    }

    public WrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint();
        paint.setStrokeWidth(0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        this.borderPaint = paint;
        // ViewGroups default to will-not-draw, which lets the framework skip draw() and call only
        // dispatchDraw; clearing the flag makes the outline code run.
        setWillNotDraw(false);
    }
}
