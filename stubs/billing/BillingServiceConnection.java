// Stand-in for Play Billing's connection to the store's billing service; here the store is
// standin.PlayStore, reached in-process, so no service is bound.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.OooO00o_2;

import app.billing.task.ConnectionListener;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public ConnectionListener listener;
    public boolean disconnected;
    /** The client this connection belongs to. */
    public OooO00o_2 client;

    public BillingServiceConnection(ConnectionListener listener) {
        this.listener = listener;
    }

    /** Reports the setup result to the listener, unless the connection was ended. */
    public void deliverResult(BillingResult result) {
        ConnectionListener current;
        synchronized (lock) {
            current = disconnected ? null : listener;
        }
        if (current != null) {
            current.onBillingSetupFinished(result);
        }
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
