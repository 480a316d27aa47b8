/*
 * Immutable pair of a ConnectionResult and an int version, where the result is required to be
 * non-null.
 */
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceRequest
{
    public final ConnectionResult feature;
    public final int version;

    public ServiceRequest(ConnectionResult paramFeature, int paramVersion)
    {
        // A null result throws here, before any field is assigned.
        Preconditions.checkNotNull(paramFeature);
        
        feature = paramFeature;
        version = paramVersion;
    }
}
