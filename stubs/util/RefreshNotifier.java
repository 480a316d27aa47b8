// Stand-in for a library-internal refresh notifier (not in this tree): its listener hears each refresh.
package util;

public final class RefreshNotifier {
    public interface Listener {
        void onRefresh();
    }
}
