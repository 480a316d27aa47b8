package auth.credentials;

import android.app.Activity;
import android.content.Context;

import app.auth3.o0OOO0o;

import app.api2.o000Oo0_2;

/**
 * Client for the Credentials API.
 */
@Deprecated()
public final class CredentialsClient extends o000Oo0_2<o0OOO0o.OooO00o_2> {

    /**
     * Both constructors pass the same o0OOO0o.OooO00o and a new o00oOo0O.o000Oo0_2 each time; they
     * differ only in taking an Activity or a Context.
     */
    public CredentialsClient(Activity activity, CredentialsOptions options) {
        super(activity, o0OOO0o.OooO00o,  options, new o00oOo0O.o000Oo0_2());
    }
    public CredentialsClient(Context context, CredentialsOptions options) {
        super(context, o0OOO0o.OooO00o, options, new o00oOo0O.o000Oo0_2());
    }
}
