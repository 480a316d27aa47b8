/*
 * Builds a shared DefaultOptions once, when the class is initialized, along with client keys, a
 * ClientBuilder and the profile and email scopes.
 */
package auth.signin2;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.api.Api;

public final class ScopeConstants {

    public static final DefaultOptions defaultOptions;

    static {
        new Api.ClientKey<>();
        new Api.ClientKey<>();
        defaultOptions = new DefaultOptions();
        // Constructing the builder does not call buildClient, so nothing throws here.
        new ClientBuilder();
        new Scope("profile");
        new Scope("email");
    }
}
