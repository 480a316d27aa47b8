// Stand-in for the GMS API manager's entry for one API (library-internal, not public): the API's
// client connection, the listeners registered on it, the last failure it was given and the count of
// method invocations logged for it, which telemetry caps, and the cause its connection was last suspended with.
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

public final class ApiEntry {
    public final Api.Client connection;
    public final ApiEntry holder = this;
    public final Api.Client client;
    public ConnectionResult failure;
    public int attempt;
    public int suspendedCause = -1;
    public final Map<ListenerHolder.ListenerKey, NoInstance> instances = new HashMap<>();

    public ApiEntry(Api.Client connection) {
        this.connection = connection;
        this.client = connection;
    }

    public void fail(ConnectionResult result, Exception exception) {
        this.failure = result;
    }

    // The connection was suspended: remember why; its last failure no longer stands.
    public void dispatch(int cause) {
        this.suspendedCause = cause;
        this.failure = null;
    }
}
