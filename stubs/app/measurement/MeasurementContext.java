// Stand-in for the analytics library's root object (play-services-measurement 21.3.0): the app's
// context it runs in, the package it logs for when Play services runs it on an app's behalf (none
// here) and its logger.
package app.measurement;

import android.content.Context;

public final class MeasurementContext {
    public final Context context;
    public String packageName;
    private final AppLogger logger = new AppLogger();

    public MeasurementContext(Context context) {
        this.context = context;
    }

    public AppLogger getLogger() {
        return logger;
    }
}
