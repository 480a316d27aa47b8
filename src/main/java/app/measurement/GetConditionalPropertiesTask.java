/*
 * Fetches the conditional user properties for an app id and origin from the remote measurement
 * service and hands them to a callback. With no service reference on the client it only logs an
 * error. Otherwise it queries the service, converts the reply into a list and marks the client
 * active. A remote exception is logged with the app id and origin. The context's validator then
 * sends whatever list was built.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcf;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

public final class GetConditionalPropertiesTask implements Runnable {
    public final MeasurementServiceClient client;
    public final String appId;
    public final String origin;
    public final AppInfoParcel resultHolder;
    public final zzcf callback;

    public GetConditionalPropertiesTask(MeasurementServiceClient MeasurementServiceClient, String str, String str2, AppInfoParcel appInfo, zzcf callback) {
        this.client = MeasurementServiceClient;
        this.appId = str;
        this.origin = str2;
        this.resultHolder = appInfo;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ArrayList conditionalUserProperties;
        conditionalUserProperties = new ArrayList();
        try {
            // Read once, so the null check and the remote call use the same reference.
            RemoteMeasurementService remoteMeasurementService = client.service;
            if (remoteMeasurementService == null) {
                ((MeasurementContext) client.context).getLogger().error.logWithContext(appId, "Failed to get conditional properties; not connected to service", origin);
            } else {
                // A null holder throws here, which skips the query; finally still sends the empty
                // list before the exception propagates.
                Preconditions.checkNotNull(resultHolder);
                conditionalUserProperties = AttributeValidator.toResultList(remoteMeasurementService.getUserPropertiesByName(appId, origin, resultHolder));
                // Reached only after the remote call and the conversion succeed.
                client.markActive();
            }
        } catch (RemoteException e) {
            ((MeasurementContext) client.context).getLogger().error.logWithArgs("Failed to get conditional properties; remote exception", appId, origin, e);
        } finally {
            // The callback always receives a list, empty on failure.
            ((MeasurementContext) client.context).getAttributeValidator().sendList(callback, conditionalUserProperties);
        }
    }
}
