package api.client;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityAction extends Action {

    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public StartActivityAction(Activity activity, Intent intent) {
        this.intent = intent;
        this.activity = activity;
        // Fixed request code 2. onActivityResult must check for this value.
        this.requestCode = 2;
    }

    @Override
    public final void run() {
        // A null intent makes run do nothing.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
