/*
 * Lifecycle callback, registered with a LifecycleFragment, that passes resolution failures and
 * dismissals on to a RegisterModel. On start and resume it registers itself with the manager again
 * while its pending-request queue is non-empty. On stop it detaches itself from the manager under
 * RegisterModel.lock.
 */
package app.lifecycle;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import app.api.feature.DefaultResolver;
import app.collection.ArrayQueue;

public final class ConnectionlessCallback extends ResolutionErrorCallback {
    public final ArrayQueue pendingRequests;
    public final RegisterModel manager;

    public ConnectionlessCallback(LifecycleFragment lifecycleFragment, RegisterModel registerModel) {
        super(lifecycleFragment);
        int versionCode = DefaultResolver.VERSION_CODE;
        this.pendingRequests = new ArrayQueue();
        this.manager = registerModel;
        // Registered only after both fields are assigned, so lifecycle events that reach this
        // helper through the fragment find pendingRequests and manager already set.
        this.mLifecycleFragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onResultFailed(ConnectionResult connectionResult, int status) {
        this.manager.notifyResultFailed(connectionResult, status);
    }

    @Override
    public final void onResolutionDismissed() {
        Handler handler = this.manager.handler;
        // Posts message code 3 to the manager's handler, so the dismissal is handled on that
        // handler's thread rather than the caller's.
        handler.sendMessage(handler.obtainMessage(3));
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!this.pendingRequests.isEmpty()) {
            this.manager.addPending(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.pendingRequests.isEmpty()) {
            this.manager.addPending(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        RegisterModel registerModel = this.manager;
        // The shared lock keeps the ownership check and the clearing of pendingKeys atomic with
        // respect to other code holding RegisterModel.lock.
        synchronized (RegisterModel.lock) {
            // Detach this helper only if the manager still points at it.
            if (registerModel.connectionlessHelper == this) {
                registerModel.connectionlessHelper = null;
                registerModel.pendingKeys.clear();
            }
        }
    }
}
