/*
 * Lets the floating button follow a drag: each scroll event turns the finger's raw screen position
 * into right and bottom margins that centre the button under the finger.
 */
package app.glass;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class DragGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GlassMainActivity activity;

    public DragGestureListener(GlassMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.floatButton.getLayoutParams();
        // Example: screenWidth 1080, raw X 900, button width 100 gives a right margin of (1080 -
        // 900) - 50 = 130.
        layoutParams.rightMargin = (int) (activity.screenWidth - e2.getRawX()) - activity.floatButton.getWidth() / 2;
        layoutParams.bottomMargin = (int) (activity.screenHeight - e2.getRawY()) - activity.floatButton.getHeight() / 2;
        activity.floatButton.setLayoutParams(layoutParams);
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
