// Stand-in for a library-internal e-mail-link sign-in handler (not in this tree): its application and outcome.
package signin;

import android.app.Application;

import provider.SignInHandler;

public class SignInFlow extends SignInHandler {
    public Application application;
}
