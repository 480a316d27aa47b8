// Stand-in for the GMS API manager's entry for one API (library-internal, not public): the API's
// client connection and the last failure it was given.
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

public final class ApiEntry {
    public final Api.Client connection;
    public final ApiEntry holder = this;
    public final Api.Client client;
    public ConnectionResult failure;

    public ApiEntry(Api.Client connection) {
        this.connection = connection;
        this.client = connection;
    }

    public void fail(ConnectionResult result, Exception exception) {
        this.failure = result;
    }
}
