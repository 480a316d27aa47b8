package app.lifecycle;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Holds the connection handle this feature callback reports to.
 */
public final class FeatureListener implements BaseGmsClient.SignOutCallbacks {
    public final ApiEntry holder;

    public FeatureListener(ApiEntry connectionHandle) {
        this.holder = connectionHandle;
    }

    /** Disconnects the API's client on the main thread once its account is signed out. */
    @Override
    public final void onSignOutComplete() {
        new Handler(Looper.getMainLooper()).post(new DisconnectTask(this));
    }
}
