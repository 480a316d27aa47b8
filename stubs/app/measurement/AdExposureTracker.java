// Stand-in for the analytics library's campaign tracker (play-services-measurement 21.3.0), a component
// of the root object with nothing to load: it holds the screen reporter whose cached referrer the
// campaign task reports. The engine is not rebuilt: an event it is asked to log goes to the Android log.
package app.measurement;

import android.os.Bundle;
import android.util.Log;

public final class AdExposureTracker extends InitializableComponent {
    public final ScreenReporter screenReporter;

    public AdExposureTracker(MeasurementContext container, ScreenReporter screenReporter) {
        super(container);
        this.screenReporter = screenReporter;
    }

    @Override
    public boolean needsInitialization() {
        return false;
    }

    public void logEvent(String name, String origin, long timestamp, Bundle params, boolean auto, boolean realtime,
            boolean firstOpen, String previousScreen) {
        Log.d("Measurement", origin + " " + name + " at " + timestamp + " " + params);
    }
}
