package app.lifecycle;

import app.api.feature.ConnectionResult;

import api.client.Preconditions;

public final class ServiceRequest
{
    public final ConnectionResult feature;
    public final int version;

    public ServiceRequest(ConnectionResult paramFeature, int paramVersion)
    {
        // The feature goes through Preconditions.checkNotNull before storing. The version is
        // stored unchecked.
        Preconditions.checkNotNull(paramFeature);
        
        feature = paramFeature;
        version = paramVersion;
    }
}
