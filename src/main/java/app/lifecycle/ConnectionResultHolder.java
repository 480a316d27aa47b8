package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Immutable holder of an API call, an error code and a ConnectionResult. Nothing is checked on
 * construction.
 */
public final class ConnectionResultHolder
{
    public final ApiCall2 apiCall;
    public final int errorCode;
    public final ConnectionResult connectionResult;

    public ConnectionResultHolder(ApiCall2 paramApiCall, int paramErrorCode, ConnectionResult paramConnectionResult)
    {
        apiCall = paramApiCall;
        errorCode = paramErrorCode;
        connectionResult = paramConnectionResult;
    }
}
