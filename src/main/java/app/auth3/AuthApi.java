/*
 * Builds, in a static initializer, the Api descriptors for credentials and Google sign-in, each
 * pairing a client builder with its own ClientKey, and exposes the library's CredentialsApi.
 * AuthOptions is an immutable options value made from an AuthOptionsBuilder, which starts either
 * from defaults or from a copy of existing options.
 */
package app.auth3;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.api.Api;

import java.util.Arrays;

import api.client.ObjectUtils;

public final class AuthApi {
    public static final Api<AuthOptions> CREDENTIALS_API;
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API;
    public static final CredentialsApi AUTH_API_IMPL;

    static {
        // Each Api gets a distinct ClientKey so the library can tell the connected clients apart.
        Api.ClientKey credentialsKey = new Api.ClientKey<>();
        Api.ClientKey signInKey = new Api.ClientKey<>();
        CredentialsClientBuilder credentialsClientBuilder = new CredentialsClientBuilder();
        SignInClientBuilder signInClientBuilder = new SignInClientBuilder();
        // Reading the field makes sure the proxy API is set up first.
        Api<ProxyOptions> proxyApi = ProxyApiHolder.PROXY_API;
        CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API", credentialsClientBuilder, credentialsKey);
        GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API", signInClientBuilder, signInKey);
        AUTH_API_IMPL = Auth.CredentialsApi;
    }

    @Deprecated
    public static class AuthOptions implements Api.ApiOptions {
        /**
         * DEFAULT has allowPrompt false and no account name.
         */
        public static final AuthOptions DEFAULT = new AuthOptions(new AuthOptionsBuilder());
        public final boolean allowPrompt;
        public final String accountName;

        @Deprecated
        public static class AuthOptionsBuilder {
            public Boolean allowPrompt;
            public String accountName;

            public AuthOptionsBuilder() {
                this.allowPrompt = Boolean.FALSE;
                this.accountName = null;
            }

            public AuthOptionsBuilder(AuthOptions authOptions) {
                this.allowPrompt = Boolean.FALSE;
                // Reading the field makes sure the defaults are set up first.
                AuthOptions authOptions2 = AuthOptions.DEFAULT;
                // getClass() throws NullPointerException for a null argument before any field is
                // copied.
                authOptions.getClass();
                this.allowPrompt = Boolean.valueOf(authOptions.allowPrompt);
                this.accountName = authOptions.accountName;
            }
        }

        public AuthOptions(AuthOptionsBuilder authOptionsBuilder) {
            // A builder whose allowPrompt was set to null throws NullPointerException when unboxed
            // here.
            this.allowPrompt = authOptionsBuilder.allowPrompt.booleanValue();
            this.accountName = authOptionsBuilder.accountName;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AuthOptions)) {
                return false;
            }
            AuthOptions authOptions = (AuthOptions) obj;
            authOptions.getClass();
            // Only another AuthOptions can be equal; its allowPrompt and accountName are then
            // compared.
            return ObjectUtils.objectsEqual(null, null) && this.allowPrompt == authOptions.allowPrompt && ObjectUtils.objectsEqual(this.accountName, authOptions.accountName);
        }

        @Override
        public final int hashCode() {
            // Hashes the same fields equals compares, plus a leading null slot, so equal options
            // hash alike.
            return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.allowPrompt), this.accountName});
        }
    }
}
