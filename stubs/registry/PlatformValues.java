// Stand-in for the private helpers of firebase-common's FirebaseCommonRegistrar (served, but private):
// the app's target SDK as text and a value made safe for a version header.
package registry;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class PlatformValues {
    private PlatformValues() {
    }

    public static String targetSdk(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info == null ? "" : String.valueOf(info.targetSdkVersion);
    }

    public static String headerSafe(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
