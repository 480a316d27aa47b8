// Stand-in for the analytics library's root object (play-services-measurement 21.3.0): the app's
// context it runs in.
package app.measurement;

import android.content.Context;

public final class MeasurementContext {
    public final Context context;

    public MeasurementContext(Context context) {
        this.context = context;
    }
}
