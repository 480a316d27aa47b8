/*
 * Starts an activity for a result with the fixed request code 2 when the zaa override runs.
 */
package api.client;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.zag;

public final class StartActivityAction extends zag {

    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public StartActivityAction(Activity activity, Intent intent) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = 2;
    }

    @Override
    public final void zaa() {
        // A null intent makes this a no-op, so nothing is launched and no result comes back.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
