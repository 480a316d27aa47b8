package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Receives a connection result.
 */
public interface ConnectionResultCallback {
    /**
     * Deliver a connection result.
     */
    void deliverResult(ConnectionResult connectionResult);
}
