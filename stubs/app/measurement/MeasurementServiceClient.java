// Stand-in for the analytics library's client of Google Play services' measurement service
// (play-services-measurement 21.3.0). That service is not here: the client only tracks whether it
// holds a connection.
package app.measurement;

import android.content.ComponentName;
import android.util.Log;

public final class MeasurementServiceClient {
    public final Object host;
    public Object service;

    public MeasurementServiceClient(Object host) {
        this.host = host;
    }

    public static void onServiceDisconnected(MeasurementServiceClient client, ComponentName name) {
        if (client.service != null) {
            client.service = null;
            Log.d("Measurement", "Disconnected from " + name.getClassName());
        }
    }
}
