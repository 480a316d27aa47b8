/*
 * Pairs an Android log tag with an optional fallback string.
 */
package api.client;

public final class LogTag {

     public final String name;

     public final String fallback;

    public LogTag(String name, String fallback) {
        // Android log tags may be at most 23 characters long
        if (!(name.length() <= 23)) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", name, 23));
        }
        this.name = name;
        // A null or empty fallback is stored as null, so callers only need to check for null.
        if (fallback == null || fallback.length() <= 0)
            this.fallback = null;
        else
            this.fallback = fallback;
    }

}
