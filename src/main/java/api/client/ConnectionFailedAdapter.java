/*
 * Passes a failed Play services connection to the app's ConnectionResultCallback. The
 * ConnectionResult is handed over as is, with no filtering.
 */
package api.client;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

import app.lifecycle.ConnectionResultCallback;

public final class ConnectionFailedAdapter implements BaseGmsClient.BaseOnConnectionFailedListener {

    public final ConnectionResultCallback listener;

    public ConnectionFailedAdapter(ConnectionResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        listener.deliverResult(result);
    }

}
