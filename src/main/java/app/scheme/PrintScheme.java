package app.scheme;

/**
 * Scheme constants read by the pattern list's comparator.
 */
public final class PrintScheme {
    public static final int DEFAULT_SCHEME = 0;
}
