/*
 * Container chunk of type FOOTER; Encoder builds its file tree under one.
 */
package chunks;

public final class Footer extends SpanTextUtil {
    public Footer() {
        super(FragmentClickListener.FOOTER);
    }
}
