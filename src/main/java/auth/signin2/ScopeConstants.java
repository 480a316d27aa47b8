package auth.signin2;

import com.google.android.gms.common.api.Scope;

import app.api2.Api2;

public final class ScopeConstants {

    public static final DefaultOptions defaultOptions;

    static {
        new Api2.ApiSpec<>();
        new Api2.ApiSpec<>();
        // Built once when the class loads. The other objects built here are discarded.
        defaultOptions = new DefaultOptions();
        new ClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
