/*
 * Options for the Credentials API that add no settings beyond the inherited ones. DEFAULT2 is
 * built once, in the static block, from an empty Builder.
 */
package auth.credentials;

import app.auth3.AuthApi;

/**
 * Options for the Credentials API.
 */
@Deprecated()
public final class CredentialsOptions extends AuthApi.AuthOptions {

    public static final CredentialsOptions DEFAULT2;

    public static final class Builder extends AuthApi.AuthOptions.AuthOptionsBuilder {
        public Builder() {
        }
    }

    public CredentialsOptions(Builder builder) {
        super(builder);
    }

    static {
        Builder builder = new Builder();
        DEFAULT2 = new CredentialsOptions(builder);
    }
}
