/*
 * Handles two message kinds for a ConnectionService, each under a lock on its serviceStates map:
 * what 1 reports a timed-out connection as disconnected, and what 0 unbinds and removes a state
 * that has no services left.
 */
package api.client;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzn;

public final class SupervisorHandler implements Handler.Callback {
    public final ConnectionService supervisor;

    public SupervisorHandler(ConnectionService connectionService) {
        this.supervisor = connectionService;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                // Other what values return false; 0 and 1 return true even when no state is found.
                return false;
            }
            synchronized (this.supervisor.serviceStates) {
                zzn connectionKey = (zzn) message.obj;
                ConnectionState connectionState = (ConnectionState) this.supervisor.serviceStates.get(connectionKey);
                // Acts only when the state's status is 3; other statuses leave the entry alone.
                if (connectionState != null && connectionState.status == 3) {
                    String valueOf = String.valueOf(connectionKey);
                    // Created only so the log line carries a stack trace.
                    Exception exc = new Exception();
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + valueOf, exc);
                    ComponentName componentName = connectionState.componentName;
                    // The component name falls back from the state, to the key's zzb(), to the
                    // key's package name with class "unknown".
                    if (componentName == null) {
                        componentName = connectionKey.zzb();
                    }
                    if (componentName == null) {
                        String packageName = connectionKey.zzd();
                        // Throws if the package name is null or empty, since no ComponentName can
                        // then be built.
                        Preconditions.checkNotEmpty(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    connectionState.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
        synchronized (this.supervisor.serviceStates) {
            zzn connectionKey2 = (zzn) message.obj;
            ConnectionState connectionState2 = (ConnectionState) this.supervisor.serviceStates.get(connectionKey2);
            if (connectionState2 != null && connectionState2.services.isEmpty()) {
                if (connectionState2.bound) {
                    // Pending what-1 messages for this key are removed from the service's handler
                    // before unbinding.
                    connectionState2.service.handler.removeMessages(1, connectionState2.key);
                    ConnectionService connectionService = connectionState2.service;
                    connectionService.connector.unbindService(connectionService.context, connectionState2);
                    connectionState2.bound = false;
                    connectionState2.status = 2;
                }
                // The entry is removed once its services collection is empty, whether or not it
                // was bound.
                this.supervisor.serviceStates.remove(connectionKey2);
            }
        }
        return true;
    }
}
