// Stand-in for Tencent Bugly's BuglyStrategy (crash reporting, an outside service): holds the
// device id that reports would be tagged with.
package com.tencent.bugly;

public class BuglyStrategy {
    private String deviceId;

    public BuglyStrategy setDeviceID(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }
}
