package app.util;

/**
 * Precondition check: a false condition is a broken state of the app.
 */
public final class AppUtils {
    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
