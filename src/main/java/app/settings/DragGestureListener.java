package app.settings;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Moves the floating view so it follows a drag.
 */
public final class DragGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public final ComputerHost activity;

    public DragGestureListener (final ComputerHost activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // Works in raw screen coordinates, which do not shift as the view itself moves. Margins
        // count from the right and bottom edges. Example: lastX 1000, raw X 700, width 100 gives
        // rightMargin 1000 - 700 - 50 = 250.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.floatView.getLayoutParams();
        layoutParams.rightMargin = (int) (activity.lastX - e2.getRawX()) - activity.floatView.getWidth() / 2;
        layoutParams.bottomMargin = (int) (activity.lastY - e2.getRawY()) - activity.floatView.getHeight() / 2;
        activity.floatView.setLayoutParams(layoutParams);
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapUp (MotionEvent e)
    {
        return super.onSingleTapUp(e);
    }
}
