/*
 * Sends one event with its app metadata to the connected remote measurement service through the
 * client's uploadFromLocalDatabase, then updates the client's timestamp. When no service is
 * connected it logs an error and drops the data.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class SendEventRunnable implements Runnable
{

    public final void run()
    {
        MeasurementServiceClient measurementserviceclient;
        RemoteMeasurementService measurementService;
        measurementserviceclient = target;
        measurementService = measurementserviceclient.service;
        if(measurementService == null)
        {
            ((MeasurementContext) measurementserviceclient.container).getLog().error.log("Discarding data. Failed to send event to service");
            return;
        }
        // Checked only after the service check, so null metadata throws only when a service is
        // present.
        Preconditions.checkNotNull(metadata);
        // When dropParams is true the event is replaced by null, so only the metadata is passed
        // on.
        target.uploadFromLocalDatabase(measurementService, dropParams ? null : params, metadata);
        target.updateTimestamp();
    }

    public final AdUnitEvent params;
    public final AppInfoParcel metadata;
    public final MeasurementServiceClient target;
    public final boolean dropParams;

    public SendEventRunnable( MeasurementServiceClient measurementserviceclient, AppInfoParcel appInfoParcel, boolean flag, AdUnitEvent event )
    {
        target = measurementserviceclient;
        metadata = appInfoParcel;
        dropParams = flag;
        params = event;
    }
}
