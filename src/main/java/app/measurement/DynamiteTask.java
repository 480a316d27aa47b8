/*
 * Defers one of three requests until run() executes it; which one depends on the constructor used.
 * Two branches fetch conditional user properties through MeasurementServiceClient. They check the
 * thread and initialization, build a request config, and submit a task that delivers results into
 * an AtomicReference or to a zzcf callback. The third branch builds an event from "_err", the
 * bundle and "auto" at the current wall-clock time. It then hands that event to the
 * UploadController together with the stored name.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import util.AppContext;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.atomic.AtomicReference;

public final class DynamiteTask implements Runnable {
    // Selects what run() does; set by the constructor that was used.
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final String name;
    public final String origin;

    /**
     * With kind 2, run() takes the default branch.
     */
    public DynamiteTask(AppMeasurementDynamiteService service, zzcf callback, String name, String origin) {
        kind = 2;
        owner = service;
        payload = callback;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    MeasurementServiceClient client = ((MeasurementContext) ((AdExposureTracker) owner).context).getServiceClient();
                    AtomicReference reference = (AtomicReference) payload;
                    String nameValue = name;
                    String originValue = origin;
                    // Both checks run before the config is built. So run() must execute on the
                    // thread the check enforces, and only after the client is initialized.
                    client.checkOnWorkerThread();
                    client.checkInitialized();
                    AppInfoParcel info = client.buildRequestConfig(false);
                    client.submitTask(new GetConditionalPropertiesRunnable(client, reference, nameValue, originValue, info));
                    return;
                }
            case 1:
                {
                    AttributeValidator manager = ((EventSink2) owner).controller.getValidator();
                    String originValue = origin;
                    Bundle bundle = (Bundle) payload;
                    ((AppContext) ((EventSink2) owner).controller.getClock()).getClass();
                    AdUnitEvent event = manager.createEvent(originValue, bundle, "auto", System.currentTimeMillis(), false);
                    UploadController uploader = ((EventSink2) owner).controller;
                    // If createEvent returned null, this throws NullPointerException before
                    // processAppEvent is reached.
                    Preconditions.checkNotNull(event);
                    uploader.processAppEvent(event, name);
                    return;
                }
            default:
                {
                    // Follows the same sequence as case 0. The difference is that results go to
                    // the zzcf callback through GetConditionalPropertiesTask instead of an
                    // AtomicReference.
                    MeasurementServiceClient client = ((AppMeasurementDynamiteService) owner).OooO00o.getServiceClient();
                    zzcf callback = (zzcf) payload;
                    String nameValue = name;
                    String originValue = origin;
                    client.checkOnWorkerThread();
                    client.checkInitialized();
                    AppInfoParcel info = client.buildRequestConfig(false);
                    client.submitTask(new GetConditionalPropertiesTask(client, nameValue, originValue, info, callback));
                    return;
                }
        }
    }

    /**
     * origin is fixed to "_err" here and becomes the first createEvent argument. The name argument
     * is kept separately and passed to processAppEvent.
     */
    public DynamiteTask(EventSink2 wrapper, String name, Bundle bundle) {
        kind = 1;
        owner = wrapper;
        this.name = name;
        origin = "_err";
        payload = bundle;
    }

    /**
     * The AtomicReference the caller holds is passed unchanged to
     * GetConditionalPropertiesRunnable, so the caller and that runnable share one reference.
     */
    public DynamiteTask(AdExposureTracker tracker, AtomicReference reference, String name, String origin) {
        kind = 0;
        owner = tracker;
        payload = reference;
        this.name = name;
        this.origin = origin;
    }
}
