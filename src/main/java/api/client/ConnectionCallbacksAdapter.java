/*
 * Bridges the Play services client connection callbacks to the app's own ConnectionCallbacks
 * listener. Each event is forwarded unchanged to the wrapped listener.
 */
package api.client;

import android.os.Bundle;
import com.google.android.gms.common.internal.BaseGmsClient;

import app.lifecycle.ConnectionCallbacks;

public final class ConnectionCallbacksAdapter implements BaseGmsClient.BaseConnectionCallbacks {

    public final ConnectionCallbacks listener;

    public ConnectionCallbacksAdapter(ConnectionCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        listener.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // The Bundle from the service is dropped because the app listener's onConnected takes no
        // arguments.
        listener.onConnected();
    }

}
