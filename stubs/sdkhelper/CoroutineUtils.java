// Stand-in for a library-internal status converter (not in this tree).
package sdkhelper;

public class CoroutineUtils {
}
