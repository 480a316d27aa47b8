/*
 * Fetches user properties for an app through the remote measurement service held by the client,
 * flattens them into a Bundle, and delivers that Bundle to the callback through
 * storage.sendResult. The finally block means the callback receives a result on every path: after
 * the early return when the service is not connected, after a RemoteException, and after success.
 * On the failure paths that result is an empty Bundle. The client's timestamp is updated only on
 * success.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.measurement.zzcf;

import java.util.List;

public final class UserPropertiesFetcher implements Runnable {
    public final MeasurementServiceClient service;
    public final String appId;
    public final String origin;
    public final AppInfoParcel queryOptions;
    public final boolean includeInternal;
    public final zzcf callback;

    @Override
    public final void run() {
        Bundle result = new Bundle();
        try {
            MeasurementService remote = service.service;
            // When there is no connection, the error is logged and the method returns; the finally
            // block still sends the empty bundle.
            if (remote == null) {
                ((MeasurementContext) service.container).getLogger().errorLog.logError(appId, "Failed to get user properties; not connected to service", origin);
                return;
            }
            // A null queryOptions throws here. That exception is not caught, so it propagates
            // after the empty bundle is sent.
            Preconditions.checkNotNull(queryOptions);
            List<UserAttributeParcel> attributes = remote.getUserProperties(
                    appId,
                    origin,
                    includeInternal,
                    queryOptions
            );
            Bundle properties = new Bundle();
            if (attributes != null) {
                // Each attribute yields at most one entry, taking the string value first, then the
                // long, then the double. An attribute with all three values null is skipped, and a
                // repeated name overwrites the earlier entry.
                for (UserAttributeParcel attr : attributes) {
                    String stringValue = attr.stringValue;
                    if (stringValue != null) {
                        properties.putString(attr.name, stringValue);
                        continue;
                    }
                    Long longValue = attr.longValue;
                    if (longValue != null) {
                        properties.putLong(attr.name, longValue.longValue());
                        continue;
                    }
                    Double doubleValue = attr.doubleValue;
                    if (doubleValue != null) {
                        properties.putDouble(attr.name, doubleValue.doubleValue());
                    }
                }
            }
            // only a completely filled bundle is handed back; any earlier failure returns an empty one
            result = properties;
            service.updateTimestamp();
        } catch (RemoteException e) {
            ((MeasurementContext) service.container).getLogger().errorLog.logError(appId, "Failed to get user properties; remote exception", e);
        } finally {
            ((MeasurementContext) service.container).getStorage().sendResult(callback, result);
        }
    }

    public UserPropertiesFetcher(MeasurementServiceClient measurementServiceClient, String appId, String origin, AppInfoParcel appInfoParcel, boolean includeInternal, zzcf callback) {
        service = measurementServiceClient;
        this.appId = appId;
        this.origin = origin;
        queryOptions = appInfoParcel;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }
}
