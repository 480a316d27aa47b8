package app.lifecycle;

import api.client.BaseGmsClient;

/**
 * Holds the connection handle this feature callback reports to.
 */
public final class FeatureListener implements BaseGmsClient.FeatureCallback {
    public final ConnectionHandle holder;

    public FeatureListener(ConnectionHandle connectionHandle) {
        this.holder = connectionHandle;
    }
}
