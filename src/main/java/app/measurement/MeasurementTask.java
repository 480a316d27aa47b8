/*
 * Runs one of two jobs against the service's measurement context, chosen by mode. Mode 0 checks
 * the client's thread and readiness, then enqueues a dispatch task that carries fresh app info and
 * the callback. Any other mode reports through the callback whether the context's enabled flag is
 * true.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.lifecycle.DispatchTask;

public final class MeasurementTask implements Runnable {

    public final int mode;
    public final AppMeasurementDynamiteService service;
    public final zzcf callback;

    public MeasurementTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcf callback, int i) {
        this.mode = i;
        this.service = appMeasurementDynamiteService;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MeasurementServiceClient client = this.service.OooO00o.getServiceClient();
                zzcf pendingCallback;
                pendingCallback = this.callback;
                // Both checks run before the enqueue, so no task is queued if either one throws.
                client.checkThread();
                client.checkReady();
                client.enqueue(new DispatchTask(4, client, client.getAppInfo(false), pendingCallback));
                break;
            default:
                AttributeValidator validator;
                validator = this.service.OooO00o.getAttributeValidator();
                MeasurementContext context = this.service.OooO00o;
                boolean enabled = false;
                // A null flag counts as disabled, the same as an explicit false.
                if (context.enabled != null && context.enabled.booleanValue()) {
                    enabled = true;
                }
                validator.sendBoolean(this.callback, enabled);
                break;
        }
    }
}
