/*
 * GridLayout that draws a black outline around each child's bounds after normal drawing, which
 * gives the print grid its cell borders.
 */
package app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.gridlayout.widget.GridLayout;

import java.util.Iterator;

public final class GridCellView extends GridLayout {
    public final Paint outlinePaint;

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        Iterator<View> iterator = ViewGroupKt.iterator(this);
        while (iterator.hasNext()) {
            View it = iterator.next();
            // Each child's layout rectangle is in this view's coordinates, and it is drawn after
            // super.draw so the outline sits over the children.
            if (canvas != null) {
                canvas.drawRect((float) it.getLeft(), (float) it.getTop(), (float) it.getRight(), (float) it.getBottom(), this.outlinePaint);
            }
        }
    }

    public GridCellView(Context context) {
        super(context);
        Paint paint = new Paint();

        // Stroke width 0 is Android's hairline, which is one pixel at any canvas scale.
        paint.setStrokeWidth(0.0F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-16777216);

        this.outlinePaint = paint;

        // Without this call, the framework skips this ViewGroup's own draw pass, and the
        // overridden draw would never run.
        setWillNotDraw(false);
    }
}
