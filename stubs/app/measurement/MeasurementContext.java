// Stand-in for the analytics library's root object (play-services-measurement 21.3.0 keeps it
// package-private): the app's context it runs in, the package it logs for when Play services runs it
// on an app's behalf (none here), its flags, identity, scheduler, preferences, logger and event logger, and the
// count of its components created and started. The
// engine itself is not rebuilt: no flag service answers here, so a flag reads as its default unless
// the config store holds it, and events go to the log.
package app.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public final class MeasurementContext {
    public final Context context;
    public String packageName;
    public int eventSink;
    private final AtomicInteger startedComponents = new AtomicInteger();
    // The flag reader.
    public final BaseActivity config = new BaseActivity(new ClientStore(this));
    private final IdentityInfo identityInfo = new IdentityInfo(this);
    private final AnalyticsConfig scheduler = new AnalyticsConfig(this);
    private final PreferenceStore preferences;
    private final AppLogger logger = new AppLogger(this);
    private final EventLogger eventLogger = new EventLogger();

    public MeasurementContext(Context context) {
        this.context = context;
        this.preferences = new PreferenceStore(
                context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE));
    }

    public void start() {
        startedComponents.incrementAndGet();
    }

    public AnalyticsConfig getScheduler() {
        return scheduler;
    }

    public boolean isRestricted() {
        return false;
    }

    public PreferenceStore getPreferences() {
        return preferences;
    }

    public AppLogger getLogger() {
        return logger;
    }

    public IdentityInfo getRequestState() {
        return identityInfo;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public static final class EventLogger {
        public void logEvent(String origin, String name, Bundle params) {
            Log.d("Measurement", origin + " " + name + " " + params);
        }
    }
}
