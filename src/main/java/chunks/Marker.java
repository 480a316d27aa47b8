/*
 * Container chunk of type MARKER with no fields of its own.
 */
package chunks;

public final class Marker extends SpanTextUtil {
    public Marker() {
        super(FragmentClickListener.MARKER);
    }
}
