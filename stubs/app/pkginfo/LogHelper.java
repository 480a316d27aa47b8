// Stand-in for Firestore's logger (hosted database, not served): writes to the Android log.
package app.pkginfo;

import android.util.Log;

public final class LogHelper {
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
