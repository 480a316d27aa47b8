/*
 * Immutable pair of two strings, set only at construction.
 */
package firebase.auth.internal;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }
}
