/*
 * Wraps a MeasurementContext to decide, on each call, whether debug output applies.
 */
package app.measurement;

import android.text.TextUtils;
import android.util.Log;

/**
 * Tells whether debug logging is enabled.
 */
public final class LoggingGate {

    public final boolean isEnabled() {
        // True only when packageName is null or empty and Android reports the logger's tag as
        // loggable at level 3, which is Log.DEBUG.
        return TextUtils.isEmpty(context.packageName) && Log.isLoggable(context.getLogger().getTag(), 3);
    }

    public final MeasurementContext context;

    public LoggingGate(MeasurementContext service) {
        this.context = service;
    }

    public LoggingGate(MeasurementContext service, int ignored) {
        this.context = service;
    }
}
