/*
 * Turns on resource mismatch detection in the given StrictMode thread policy builder.
 */
package app.text;

import android.os.StrictMode;

public final class StrictModeHelper {
    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }
}
