package app.lifecycle;

import app.api.feature.ConnectionResult;

/**
 * Receives a connection result.
 */
public interface ConnectionResultCallback {
    /**
     * Deliver a connection result.
     */
    void deliverResult(ConnectionResult connectionResult);
}
