package app.lifecycle;

import app.api2.Api2.ApiConnection;

public final class DisconnectTask implements Runnable {
    public final FeatureListener owner;

    public DisconnectTask(FeatureListener featureListener) {
        this.owner = featureListener;
    }

    @Override
    public final void run() {
        ApiConnection connection = owner.holder.connection;
        // The reason begins with the connection's runtime class name, followed by the fixed
        // sign-out text.
        connection.disconnect(connection.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
