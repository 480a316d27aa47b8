// Stand-in for the analytics library's service owner (play-services-measurement 21.3.0), with the
// parts its screen and campaign reporters call. The analytics engine itself is not rebuilt: no
// flag service answers here, so a flag reads as its default, and events go to the log.
package app.measurement;

import android.os.Bundle;
import android.util.Log;

public class ServiceContainer {
    public final Config config = new Config();
    private final Scheduler scheduler = new Scheduler();
    private final PreferenceStore preferences;
    private final EventLogger eventLogger = new EventLogger();
    private final Logger logger = new Logger();

    public ServiceContainer(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public boolean isRestricted() {
        return false;
    }

    public PreferenceStore getPreferences() {
        return preferences;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public Logger getLogger() {
        return logger;
    }

    public static final class Scheduler {
        public void checkOnWorkerThread() {
        }
    }

    public static final class Config {
        public long getLong(String appId, ConfigEntry entry) {
            return ((Number) entry.defaultValue).longValue();
        }
    }

    public static final class EventLogger {
        public void logEvent(String origin, String name, Bundle params) {
            Log.d("Measurement", origin + " " + name + " " + params);
        }
    }

    public static final class Logger {
        public final Channel diagnostics = new Channel();
    }

    public static final class Channel {
        public void log(String message) {
            Log.d("Measurement", message);
        }
    }
}
