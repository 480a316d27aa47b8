// Stand-in for a library-internal remote store (not in this tree): its online state and a network restart.
package remote;

import core.ConnectivityState;

public class RemoteStore {
    public static class OnlineStateTracker {
        public ConnectivityState state = ConnectivityState.UNKNOWN;
    }

    public final OnlineStateTracker onlineStateTracker = new OnlineStateTracker();
    public boolean networkEnabled;
    public int restarts;

    public void restartNetwork() {
        restarts++;
    }
}
