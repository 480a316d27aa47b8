// Stand-in for a library-internal value listener (not in this tree): its callback hears each value source.
package values;

public final class ValueListener {
    public interface Callback {
        void onValue(ValueSource source);
    }
}
