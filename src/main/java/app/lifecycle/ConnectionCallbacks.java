package app.lifecycle;

/**
 * Interface for listening to connection events.
 */
public interface ConnectionCallbacks {
    /**
     * Called when the connection has been established.
     */
    void onConnected();

    /**
     * Called when the connection has been suspended for the specified reason.
     *
     * @param i The reason for why the connection was suspended.
     */
    void onConnectionSuspended(int i);
}
