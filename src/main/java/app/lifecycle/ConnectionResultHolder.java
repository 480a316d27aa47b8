package app.lifecycle;

import app.api2.TransportClient;

/**
 * Immutable holder of an API call, an error code and a TransportClient. Nothing is checked on
 * construction.
 */
public final class ConnectionResultHolder
{
    public final ApiCall2 apiCall;
    public final int errorCode;
    public final TransportClient connectionResult;

    public ConnectionResultHolder(ApiCall2 paramApiCall, int paramErrorCode, TransportClient paramConnectionResult)
    {
        apiCall = paramApiCall;
        errorCode = paramErrorCode;
        connectionResult = paramConnectionResult;
    }
}
