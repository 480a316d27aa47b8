/*
 * Declares one operation that combines two strings into one.
 */
package app.measurement;

public interface PairStringResolver {
    String combine(String str, String str2);
}
