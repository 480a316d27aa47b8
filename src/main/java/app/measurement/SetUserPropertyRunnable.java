/*
 * Passes one user attribute with its app metadata to the connected remote measurement service
 * through the client's uploadFromLocalDatabase, then updates the client's timestamp. With no
 * service connected it logs an error and drops the attribute.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class SetUserPropertyRunnable implements Runnable
{

    public final void run()
    {
        MeasurementServiceClient measurementserviceclient;
        RemoteMeasurementService measurementService;
        measurementserviceclient = target;
        measurementService = measurementserviceclient.service;
        if(measurementService == null)
        {
            ((MeasurementContext) measurementserviceclient.container).getLog().error.log("Discarding data. Failed to set user property");
            return;
        }
        // Checked only after the service check, so null metadata throws only when a service is
        // present.
        Preconditions.checkNotNull(metadata);
        // With clear set the attribute is replaced by null, so only the metadata is passed on.
        target.uploadFromLocalDatabase(measurementService, clear ? null : attribute, metadata);
        target.updateTimestamp();
    }

    public final AppInfoParcel metadata;
    public final MeasurementServiceClient target;
    public final boolean clear;
    public final UserAttributeParcel attribute;

    public SetUserPropertyRunnable( MeasurementServiceClient measurementserviceclient, AppInfoParcel appInfoParcel, boolean flag, UserAttributeParcel userAttributeParcel )
    {
        target = measurementserviceclient;
        metadata = appInfoParcel;
        clear = flag;
        attribute = userAttributeParcel;
    }
}
