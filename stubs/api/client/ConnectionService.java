// Stand-in for play-services-basement's connection supervisor (GmsClientSupervisor's implementation,
// package-private in every version): the application context, the state of each service connection
// by its key, the handler that SupervisorHandler runs for them and the tracker that unbinds them.
package api.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.zzn;
import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;

public final class ConnectionService {
    public final HashMap<zzn, ConnectionState> serviceStates = new HashMap<>();
    public final Context context;
    public final Handler handler;
    public final ConnectionTracker connector = ConnectionTracker.getInstance();

    public ConnectionService(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper, new SupervisorHandler(this));
    }
}
