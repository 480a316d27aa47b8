/*
 * Fetches conditional user properties from the remote measurement service and publishes the list
 * through a shared AtomicReference, which also serves as the monitor a caller can wait on. The
 * work runs while holding that reference's lock and ends with notify in a finally block, so a
 * thread waiting on the same object is woken whether the call succeeded, the service was not
 * connected, or a RemoteException occurred. In the last two cases the reference holds an empty
 * list.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class GetConditionalPropertiesRunnable implements Runnable
{

    public final void run()
    {
        // Holding the reference's monitor is required for the notify below; without it notify
        // throws IllegalMonitorStateException.
        synchronized(result)
        {
            try
            {
                MeasurementServiceClient client = target;
                RemoteMeasurementService measurementService = client.service;
                if(measurementService != null)
                {
                    AtomicReference reference;
                    List list;
                    // TextUtils.isEmpty(null) returns true, so the call that passes metadata is
                    // the one made, and metadata must not be null there.
                    if(TextUtils.isEmpty(null))
                    {
                        Preconditions.checkNotNull(metadata);
                        reference = result;
                        list = measurementService.getConditionalUserProperties(appId, name, metadata);
                    } else
                    {
                        reference = result;
                        list = measurementService.getConditionalUserProperties(null, appId, name);
                    }
                    reference.set(list);
                    // The timestamp is updated only after the remote call returns a list.
                    target.updateTimestamp();
                    return;
                }
                ((MeasurementContext) client.container).getLog().error.logWithArgs("(legacy) Failed to get conditional properties; not connected to service", null, appId, name);
                result.set(Collections.emptyList());
            }
            catch(RemoteException remoteexception)
            {
                ((MeasurementContext) target.container).getLog().error.logWithArgs("(legacy) Failed to get conditional properties; remote exception", null, appId, remoteexception);
                result.set(Collections.emptyList());
                return;
            }
            finally
            {
                // Runs on every exit, including the early returns, so a thread waiting on result
                // is notified each time this runnable finishes.
                result.notify();
            }
            return;
        }
    }

    public final AtomicReference result;
    public final MeasurementServiceClient target;
    public final String appId;
    public final String name;
    public final AppInfoParcel metadata;

    public GetConditionalPropertiesRunnable( MeasurementServiceClient measurementserviceclient, AtomicReference atomicreference, String s, String s1, AppInfoParcel appInfoParcel )
    {
        target = measurementserviceclient;
        result = atomicreference;
        appId = s;
        name = s1;
        metadata = appInfoParcel;
    }
}
