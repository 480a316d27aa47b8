/*
 * Records a name and the elapsed-realtime reading at construction. The controller's app context
 * must be a non-null DeviceClock.
 */
package app.measurement;

import clock.DeviceClock;

import android.os.SystemClock;

public final class Stopwatch {
    public final String name;
    public long startRealtime;

    public Stopwatch(UploadController uploadController, String name) {
        this.name = name;
        // null check on the controller's clock
        ((DeviceClock) uploadController.getAppContext()).getClass();
        // Counts from boot, including deep sleep, so wall-clock changes do not shift it.
        this.startRealtime = SystemClock.elapsedRealtime();
    }
}
