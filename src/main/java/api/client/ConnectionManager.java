/*
 * Supplies one process-wide ConnectionService and declares the bind and unbind calls that
 * subclasses must provide. Each bind is meant to be undone by an unbindService call with the same
 * connection and callback.
 */
package api.client;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import com.google.android.gms.common.internal.zzn;

import java.util.concurrent.Executor;

public abstract class ConnectionManager {

    public static final Object lock = new Object();

    public static ConnectionService instance;

    public static HandlerThread handlerThread;

    /**
     * Creation is checked and done inside the lock, so concurrent first callers share one
     * instance. The application context is used so that the singleton does not keep an Activity
     * alive.
     */
    public static ConnectionService getInstance(Context context) {
        synchronized (lock) {

            if (instance == null) {
                instance = new ConnectionService(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return instance;
    }

    /**
     * Returns whether the bind was started.
     */
    public abstract boolean bindService(
            zzn connection,
            ServiceConnection callback,
            String bluetoothService,
            Executor executor);

    public abstract void unbindService(
            zzn connection,
            ServiceConnection callback);
}
