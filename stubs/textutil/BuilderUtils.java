// Stand-in for a library-internal string helper (not in this tree): joins two strings into a builder.
package textutil;

public final class BuilderUtils {
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
