// Stand-in for a library-internal network monitor (not in this tree).
package remote;

public final class NetworkState {
    public enum Reachability {
        REACHABLE, UNREACHABLE
    }
}
