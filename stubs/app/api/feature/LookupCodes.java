// Stand-in for play-services-basement's two checks of a certificate lookup's codes (package-private there):
// each answers a known code plus one, and 1 for a code it does not know.
package app.api.feature;

public final class LookupCodes {
    /** Priority codes 0 to 5. */
    public static int priority(int code) {
        return code >= 0 && code <= 5 ? code + 1 : 1;
    }

    /** Level codes 0 to 2. */
    public static int level(int code) {
        return code >= 0 && code <= 2 ? code + 1 : 1;
    }
}
