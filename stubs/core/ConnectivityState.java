// Stand-in for a library-internal online state (not in this tree).
package core;

public enum ConnectivityState {
    UNKNOWN, ONLINE, OFFLINE
}
