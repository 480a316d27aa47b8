/*
 * Moves the activity's floating button so its center follows the finger during a scroll gesture,
 * by rewriting the button's right and bottom margins in its RelativeLayout parameters. The shared
 * ComputeActivity supplies the button and the screen size, and single taps fall through to the
 * default handling.
 */
package app.settings;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class DragGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public final ComputeActivity activity;

    public DragGestureListener (final ComputeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.floatButton.getLayoutParams();
        // Margins count from the right and bottom edges, so the finger's raw position is taken
        // from the screen size and half the button removed to center it: width 1080, raw x 900,
        // button 100 gives 180 - 50 = 130.
        layoutParams.rightMargin = (int) (activity.screenWidth - e2.getRawX()) - activity.floatButton.getWidth() / 2;
        layoutParams.bottomMargin = (int) (activity.screenHeight - e2.getRawY()) - activity.floatButton.getHeight() / 2;
        activity.floatButton.setLayoutParams(layoutParams);
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapUp (MotionEvent e)
    {
        return super.onSingleTapUp(e);
    }
}
