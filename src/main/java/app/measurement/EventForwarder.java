/*
 * Passes each event unchanged to a remote listener. A RemoteException from the remote side does
 * not reach the caller; it is logged through the service's measurement context.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventForwarder implements EventListener {
    public final zzci delegate;
    public final AppMeasurementDynamiteService service;

    public EventForwarder(AppMeasurementDynamiteService appMeasurementDynamiteService, zzci remoteListener) {
        this.service = appMeasurementDynamiteService;
        this.delegate = remoteListener;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            this.delegate.zze(origin, name, params, timestamp);
        } catch (RemoteException e) {
            // This context may be null, and then the failure is dropped without any log entry.
            MeasurementContext measurementContext = this.service.OooO00o;
            if (measurementContext != null) {
                measurementContext.getLogger().errorLog.logOne(e, "Event listener threw exception");
            }
        }
    }
}
