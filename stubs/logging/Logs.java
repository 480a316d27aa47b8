// Stand-in for a library-internal log helper (not in this tree): tagged debug and error lines in the platform log.
package logging;

import android.util.Log;

public final class Logs {
    public static String getTag(String name) {
        return "TRuntime." + name;
    }

    public static void debug(Object value, String name, String format) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, value));
        }
    }

    public static void error(String name, String message, Throwable error) {
        Log.e(getTag(name), message, error);
    }
}
