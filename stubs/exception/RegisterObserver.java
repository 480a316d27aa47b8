// Stand-in for the image-preview library's default load settings (not served).
package exception;

import loader.SpanTextUtil;

public final class RegisterObserver {
    public static final SpanTextUtil DEFAULT = new SpanTextUtil();

    private RegisterObserver() {
    }
}
