// Stand-in for a library-internal subscription (not in this tree): its observer hears each change.
package listeners;

public final class Subscription {
    public interface Observer {
        void onChange(ChangeEvent event);
    }
}
