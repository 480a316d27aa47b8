// Stand-in for Play Billing's connection to the store's billing service; here the store is
// standin.PlayStore, reached in-process, so no service is bound.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.billing.task.ConnectionListener;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public ConnectionListener listener;
    public boolean disconnected;

    public BillingServiceConnection(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ConnectionListener current;
        synchronized (lock) {
            current = disconnected ? null : listener;
        }
        if (current != null) {
            current.onBillingServiceDisconnected();
        }
    }
}
