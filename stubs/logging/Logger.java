// Stand-in for a library-internal logger (not in this tree): debug lines go to the platform log.
package logging;

import android.util.Log;

public final class Logger {
    public static void log(int level, String tag, String format, Object... args) {
        Log.println(level <= 1 ? Log.DEBUG : Log.WARN, tag, String.format(format, args));
    }
}
