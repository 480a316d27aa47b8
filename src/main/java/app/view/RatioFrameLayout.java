/*
 * FrameLayout that scales its children's drawing uniformly by width divided by ratio, so content
 * laid out for a width of ratio units fills the actual width.
 */
package app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

public final class RatioFrameLayout extends FrameLayout {

    public float ratio = 1.0F;

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (canvas != null) {
            canvas.save();
        }
        // For example, a width of 1080 and a ratio of 540 gives a scale of 2. Only drawing is
        // scaled, not layout or touch positions.
        float scale = (float) this.getWidth() / ratio;
        if (canvas != null) {
            canvas.scale(scale, scale);
        }
        super.dispatchDraw(canvas);
        if (canvas != null) {
            canvas.restore();
        }
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public RatioFrameLayout(Context context) {
        super(context);
    }
}
