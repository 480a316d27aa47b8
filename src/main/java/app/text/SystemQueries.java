/*
 * Forwards two platform queries: the context's own permission check for media location access, and
 * the graphics memory stat from a debug memory snapshot.
 */
package app.text;

import android.content.Context;
import android.os.Debug;

public final class SystemQueries {
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }
    public static String getGraphicsMemory(Debug.MemoryInfo memoryInfo) {
        return memoryInfo.getMemoryStat("summary.graphics");
    }
}
