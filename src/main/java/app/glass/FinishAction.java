package app.glass;

import android.app.Activity;

import app.core.UnitValue;
import app.functions.ActionCallback;
import app.lang.Lambda;

/**
 * Finishes the captured activity. The 0 given to Lambda matches its no-argument call.
 */
public final class FinishAction extends Lambda implements ActionCallback {
    public final Activity activity;

    public FinishAction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object finishActivity() {
        this.activity.finish();
        return UnitValue.INSTANCE;
    }
}
