/*
 * Mutable holder for two strings, set by the constructor and changeable afterwards.
 */
package appcheck.internal;

public final class StringPair {
    public String first;
    public String second;

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
