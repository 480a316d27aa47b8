// Stand-in for the GMS sign-in coordinator (play-services-base keeps its own package-private): the
// handler the sign-in service's answer is posted to, the listener that hears it, the scopes asked
// for and the client disconnected afterwards. Like the library's coordinator it is the binder that
// hears the sign-in service's callbacks (signin.SignInCallbacksStub).
package app.lifecycle;

import android.os.Handler;

import java.util.Set;

import auth.signin2.DefaultOptions;

import signin.SignInCallbacksStub;

public final class SignInClientImpl extends SignInCallbacksStub {
    public static final DefaultOptions defaultOptions = new DefaultOptions();
    public final Handler handler;
    public final Set scopes;
    public final Object baseClient;
    public ListenerMarker listener;

    public SignInClientImpl(Handler handler, Set scopes, Object baseClient) {
        this.handler = handler;
        this.scopes = scopes;
        this.baseClient = baseClient;
    }
}
