/*
 * Fetches user properties from the remote measurement service and publishes the list through a
 * shared AtomicReference, which also serves as the monitor a caller can wait on. The work runs
 * while holding that reference's lock and ends with notify in a finally block, so a waiting thread
 * is woken after success, after finding no connected service, or after a RemoteException. In the
 * last two cases the reference holds an empty list.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class GetUserPropertiesRunnable implements Runnable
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
                    // TextUtils.isEmpty(null) returns true, so the call that passes metadata and
                    // includeInternal is the one made, and metadata must not be null there.
                    if(TextUtils.isEmpty(null))
                    {
                        Preconditions.checkNotNull(metadata);
                        reference = result;
                        list = measurementService.getUserProperties(appId, origin, includeInternal, metadata);
                    } else
                    {
                        reference = result;
                        list = measurementService.getUserProperties(null, appId, origin, includeInternal);
                    }
                    reference.set(list);
                    // The timestamp is updated only after the remote call returns a list.
                    target.updateTimestamp();
                    return;
                }
                ((MeasurementContext) client.container).getLog().error.logWithArgs("(legacy) Failed to get user properties; not connected to service", null, appId, origin);
                result.set(Collections.emptyList());
            }
            catch(RemoteException remoteexception)
            {
                ((MeasurementContext) target.container).getLog().error.logWithArgs("(legacy) Failed to get user properties; remote exception", null, appId, remoteexception);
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
    public final String origin;
    public final AppInfoParcel metadata;
    public final boolean includeInternal;

    public GetUserPropertiesRunnable( MeasurementServiceClient measurementserviceclient, AtomicReference atomicreference, String s, String s1, AppInfoParcel appInfoParcel, boolean flag )
    {
        target = measurementserviceclient;
        result = atomicreference;
        appId = s;
        origin = s1;
        metadata = appInfoParcel;
        includeInternal = flag;
    }
}
