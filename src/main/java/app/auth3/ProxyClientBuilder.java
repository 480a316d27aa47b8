package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth.zzbe;

import app.api2.Api2;

import app.lifecycle.ConnectionCallbacks;
import app.lifecycle.ConnectionResultCallback;

import api.client.ClientSettings;

public final class ProxyClientBuilder extends Api2.ConnectionStateListener {
    @Override
    public final Api2.ApiConnection buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, ConnectionResultCallback connectionResultCallback) {
        // The options object must be a ProxyOptions; any other type throws ClassCastException
        // here, before a client is created.
        ProxyOptions proxyOptions = (ProxyOptions) obj;
        return new zzbe(context, looper, clientSettings, proxyOptions, connectionCallbacks, connectionResultCallback);
    }
}
