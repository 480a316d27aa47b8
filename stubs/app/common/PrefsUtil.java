// Stand-in for a library-internal settings holder (not in this tree).
package app.common;

public class PrefsUtil {
}
