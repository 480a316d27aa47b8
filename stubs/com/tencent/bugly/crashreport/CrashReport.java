// Stand-in for Tencent Bugly's CrashReport (crash reporting, an outside service): a caught
// exception is written to the log instead of being uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.BuglyStrategy;

public class CrashReport {
    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }

    public static void postCatchedException(Throwable thr, Thread thread) {
        Log.w("CrashReport", "caught on " + thread.getName(), thr);
    }
}
