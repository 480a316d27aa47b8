// Stand-in for a library-internal transport context factory (not in this tree).
package app.metrics;

public final class EventContext {
    public static EventContextValue.Builder builder() {
        return new EventContextValue.Builder();
    }
}
