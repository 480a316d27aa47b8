/*
 * Produces a bundled byte payload for an event and delivers it to a callback, in two stages
 * carried by one class. A runnable built from the dynamite service (mode 0) checks, on the worker
 * thread, whether the measurement service is available; if it is not, the callback gets an empty
 * array, otherwise a second runnable (mode 1) is passed to the service client's runOrQueue. That
 * second runnable asks the connected remote service for the payload and hands the result, possibly
 * null, to the callback.
 */
package app.measurement;

import android.os.RemoteException;

import app.api.feature.AvailabilityResolver;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class BundleRunnable implements Runnable
{

    /**
     * Builds the second-stage runnable; target is the client whose service field run reads.
     */
    public BundleRunnable( MeasurementServiceClient client, AdUnitEvent event, String eventName, zzcf callback )
    {
        mode = 1;
        target = client;
        params = event;
        this.eventName = eventName;
        this.callback = callback;
    }

    // mode 0 checks availability and hands the work to the service client, mode 1 asks the service for the bundle
    public final void run()
    {
        switch(mode)
        {
        case 0:
            {
                MeasurementServiceClient client = ((AppMeasurementDynamiteService) target).OooO00o.getServiceClient();
                zzcf resultCallback = callback;
                AdUnitEvent event = params;
                String name = eventName;
                client.checkOnWorkerThread();
                client.checkInitialized();
                // Any nonzero status from the resolver means bundling cannot happen, so the
                // callback is answered at once with an empty array rather than left without a
                // reply.
                if(AvailabilityResolver.INSTANCE.getAvailabilityStatus(((MeasurementContext) ((MeasurementContext) client.container).getUtils().container).context, 12451000) != 0)
                {
                    ((MeasurementContext) client.container).getLog().warn.log("Not bundling data. Service unavailable or out of date");
                    ((MeasurementContext) client.container).getUtils().sendBytes(resultCallback, new byte[0]);
                } else
                {
                    // The new mode 1 runnable carries the same event, name and callback, so the
                    // reply for this request comes from the remote branch instead of from here.
                    client.runOrQueue(new BundleRunnable(client, event, name, resultCallback));
                }
                return;
            }
        default:
            {
                // Stays null unless getPayload returns, so a missing service or a RemoteException
                // still reaches the callback, as null.
                byte payload[] = null;
                try
                {
                    MeasurementServiceClient client = (MeasurementServiceClient) target;
                    RemoteMeasurementService measurementService = client.service;
                    if(measurementService == null)
                    {
                        ((MeasurementContext) client.container).getLog().error.log("Discarding data. Failed to send event to service to bundle");
                    } else
                    {
                        payload = measurementService.getPayload(params, eventName);
                        ((MeasurementServiceClient) target).updateTimestamp();
                    }
                }
                catch(RemoteException remoteexception)
                {
                    ((MeasurementContext) ((MeasurementServiceClient) target).container).getLog().error.logWithArg(remoteexception, "Failed to send event to the service to bundle");
                }
                finally
                {
                    ((MeasurementContext) ((MeasurementServiceClient) target).container).getUtils().sendBytes(callback, payload);
                }
                return;
            }
        }
    }

    /**
     * Set only by the constructors: 0 for the availability stage, 1 for the remote call.
     */
    public final int mode;
    public final zzcf callback;
    public final AdUnitEvent params;
    public final String eventName;
    /**
     * Declared as Object because it holds the dynamite service in mode 0 and the client in mode 1;
     * run casts it to match the mode.
     */
    public final Object target;

    /**
     * Builds the first-stage runnable that starts from the dynamite service.
     */
    public BundleRunnable( AppMeasurementDynamiteService service, zzcf callback, AdUnitEvent event, String eventName )
    {
        mode = 0;
        target = service;
        this.callback = callback;
        params = event;
        this.eventName = eventName;
    }
}
