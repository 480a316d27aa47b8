/*
 * Installs a newly obtained remote service on the owner's client once a connection completes.
 * Under the owner's lock it clears the connecting flag. If the client is not yet connected, it
 * checks the thread, stores the non-null service, marks the client active and processes pending
 * work. Both modes run the same steps and differ only in log level and message.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceConnectTask implements Runnable {
    public final int mode;
    public final ConnectionOwner owner;
    public final RemoteMeasurementService connection;

    public ServiceConnectTask(ConnectionOwner connectionOwner, RemoteMeasurementService remoteMeasurementService, int i) {
        this.mode = i;
        this.owner = connectionOwner;
        this.connection = remoteMeasurementService;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Locking on the owner keeps the flag reset and the connected check atomic against
                // other code that synchronizes on the same owner.
                synchronized (owner) {
                    owner.connecting = false;
                    // Skipping an already connected client keeps its existing service from being
                    // replaced.
                    if (!owner.client.isConnected()) {
                        ((MeasurementContext) owner.client.context).getLogger().debug.log("Connected to service");
                        MeasurementServiceClient client = owner.client;
                        RemoteMeasurementService remoteMeasurementService = connection;
                        client.checkThread();
                        Preconditions.checkNotNull(remoteMeasurementService);
                        client.service = remoteMeasurementService;
                        client.markActive();
                        // Runs after the service is stored, so queued work can reach it.
                        client.processPending();
                    }
                }
                break;
            default:
                synchronized (owner) {
                    owner.connecting = false;
                    if (!owner.client.isConnected()) {
                        ((MeasurementContext) owner.client.context).getLogger().verbose.log("Connected to remote service");
                        MeasurementServiceClient client = owner.client;
                        RemoteMeasurementService remoteMeasurementService = connection;
                        client.checkThread();
                        Preconditions.checkNotNull(remoteMeasurementService);
                        client.service = remoteMeasurementService;
                        client.markActive();
                        client.processPending();
                    }
                }
                break;
        }
    }
}
