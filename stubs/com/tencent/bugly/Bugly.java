// Stand-in for Tencent Bugly (crash reporting, an outside service): init is a no-op.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
    }
}
