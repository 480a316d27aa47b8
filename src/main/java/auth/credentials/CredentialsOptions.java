package auth.credentials;

import app.auth3.o0OOO0o;

/**
 * Options for the Credentials API.
 */
@Deprecated()
public final class CredentialsOptions extends o0OOO0o.OooO00o_2 {

    /**
     * A single shared instance, built once in the static initializer from an empty Builder.
     */
    public static final CredentialsOptions DEFAULT2;

    /**
     * Adds nothing to its superclass.
     */
    public static final class Builder extends o0OOO0o.OooO00o_2.OooO00o_3 {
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
