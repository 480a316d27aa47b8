package app.settings;

import android.view.MotionEvent;
import android.view.View;

import app.base.BaseActivity;
import app.glass.GlassMainActivity;

/**
 * Forwards touch events to the activity's gesture detector.
 */
public final class TouchForwarder implements View.OnTouchListener {

    public final int kind;

    public final BaseActivity target;

    /**
     * kind 0 needs a ComputeActivity and other kinds a GlassMainActivity. The detector's result
     * decides whether the touch is consumed.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                return ((ComputeActivity) target).gestureDetector.onTouchEvent(event);
            default:
                return ((GlassMainActivity) target).gestureDetector.onTouchEvent(event);
        }
    }

    public TouchForwarder(BaseActivity activity, int kind) {
        this.kind = kind;
        target = activity;
    }

}
