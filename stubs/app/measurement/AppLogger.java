// Stand-in for the analytics library's logger component (play-services-measurement 21.3.0 keeps it
// package-private): log channels by level that write to the Android log under the library's tag.
// The library also forwards errors to the Play services monitor, which is not here.
package app.measurement;

import android.util.Log;

public final class AppLogger extends InitializableComponent {
    public final LogHelper errorLog = new LogHelper(this, Log.ERROR, false, false);
    public final LogHelper warningLog = new LogHelper(this, Log.WARN, false, false);
    public final LogHelper interruptLog = new LogHelper(this, Log.WARN, false, false);
    public final LogHelper diagnostics = new LogHelper(this, Log.DEBUG, false, false);

    public AppLogger(MeasurementContext container) {
        super(container);
    }

    @Override
    public boolean needsInitialization() {
        return false;
    }

    public String getTag() {
        return "FA";
    }

    public void log(int level, boolean debugEnabled, boolean verboseEnabled, String message, Object p1, Object p2, Object p3) {
        if (!Log.isLoggable(getTag(), level)) {
            return;
        }
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        String separator = ": ";
        for (Object arg : new Object[] {p1, p2, p3}) {
            if (arg != null) {
                text.append(separator).append(arg);
                separator = ", ";
            }
        }
        Log.println(level, getTag(), text.toString());
    }
}
