// Stand-in for play-services-basement's connection to one service (package-private in every
// version): the service connections sharing it, its status (1 connected, 2 disconnected, 3
// connecting), whether it is bound, and the component it reached; it passes each connect and
// disconnect on to the connections it holds.
package api.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.internal.zzn;

import java.util.HashMap;
import java.util.Map;

public final class ConnectionState implements ServiceConnection {
    public final ConnectionService service;
    public final zzn key;
    public final Map<ServiceConnection, ServiceConnection> services = new HashMap<>();
    public int status = 2;
    public boolean bound;
    public ComponentName componentName;

    public ConnectionState(ConnectionService service, zzn key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (service.serviceStates) {
            service.handler.removeMessages(1, key);
            this.componentName = name;
            for (ServiceConnection connection : services.values()) {
                connection.onServiceConnected(name, binder);
            }
            status = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (service.serviceStates) {
            service.handler.removeMessages(1, key);
            this.componentName = name;
            for (ServiceConnection connection : services.values()) {
                connection.onServiceDisconnected(name);
            }
            status = 2;
        }
    }
}
