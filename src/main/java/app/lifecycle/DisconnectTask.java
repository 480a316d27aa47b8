/*
 * Runnable that disconnects the owning listener's API client and reports a sign-out as the reason.
 */
package app.lifecycle;

import com.google.android.gms.common.api.Api;

public final class DisconnectTask implements Runnable {
    public final FeatureListener owner;

    public DisconnectTask(FeatureListener featureListener) {
        this.owner = featureListener;
    }

    @Override
    public final void run() {
        Api.Client connection = owner.holder.connection;
        // The reason text begins with the client's runtime class name.
        connection.disconnect(connection.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
