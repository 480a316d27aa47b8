/*
 * Pairs a Context and a LocationManager with a mutable state record holding an enabled flag and a
 * last update time. A public static field can hold one shared helper.
 */
package app.ui;

import android.content.Context;
import android.location.LocationManager;

public final class LocationHelper {


    public static final class LocationState {
        public boolean enabled;
        public long lastUpdateTime;
    }
    public static LocationHelper instance;
    public final LocationState state = new LocationState();
    public final Context context;
    public final LocationManager locationManager;

    public LocationHelper(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }
}
