// Stand-in for the call credentials of Firestore's RPC layer (hosted database, not served): the
// listener that gets a call's headers or the failure that stops it.
package app.rpc;

public final class CallCredentials {
    public interface Listener {
        void onSuccess(Metadata headers);

        void onFailure(Exception status);
    }
}
