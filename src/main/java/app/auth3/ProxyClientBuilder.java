/*
 * Builds the proxy API client by passing the context, looper, settings, callbacks and the options,
 * cast to AuthProxyOptions, to the zzbe constructor.
 */
package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzbe;


public final class ProxyClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionResultCallback) {
        // The options object must be an AuthProxyOptions; any other type throws ClassCastException
        // here, before a client is created.
        AuthProxyOptions proxyOptions = (AuthProxyOptions) obj;
        // A new client is built on every call; nothing is cached here.
        return new zzbe(context, looper, clientSettings, proxyOptions, connectionCallbacks, connectionResultCallback);
    }
}
