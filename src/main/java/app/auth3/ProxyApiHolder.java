package app.auth3;

import com.google.android.gms.internal.auth.zzbt;

import app.api2.Api2;

public final class ProxyApiHolder {
    public static final Api2<ProxyOptions> PROXY_API;

    static {
        Api2.ApiKey clientKey = new Api2.ApiKey<>();
        ProxyClientBuilder proxyClientBuilder = new ProxyClientBuilder();
        // AuthApi reads this field in its static block, so this runs before the auth APIs are
        // built.
        PROXY_API = new Api2<>("Auth.PROXY_API", proxyClientBuilder, clientKey);
        new zzbt();
    }
}
