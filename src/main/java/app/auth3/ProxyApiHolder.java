/*
 * Creates the proxy Api descriptor once, in a static initializer that runs when the class is first
 * used, pairing ProxyClientBuilder with a new ClientKey.
 */
package app.auth3;

import com.google.android.gms.internal.auth.zzbt;

import com.google.android.gms.common.api.Api;

public final class ProxyApiHolder {
    public static final Api<ProxyOptions> PROXY_API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        ProxyClientBuilder proxyClientBuilder = new ProxyClientBuilder();
        PROXY_API = new Api<>("Auth.PROXY_API", proxyClientBuilder, clientKey);
        new zzbt();
    }
}
