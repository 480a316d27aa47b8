// Stand-in for the call status of Firestore's RPC layer (hosted database, not served): a failed
// token fetch becomes an unauthenticated call failure.
package app.rpc;

public final class StatusConverter {
    public static final StatusConverter DEFAULT = new StatusConverter();

    public Exception fromException(Exception cause) {
        return new SecurityException("UNAUTHENTICATED", cause);
    }
}
