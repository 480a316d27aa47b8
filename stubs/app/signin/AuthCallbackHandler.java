// Stand-in for a library-internal sign-in view model (not in this tree): the application it runs in,
// the credential it signs in with or the failed result it keeps.
package app.signin;

import android.app.Application;

import provider.ProviderHandler;
import result.Outcome;

public class AuthCallbackHandler extends ProviderHandler {
    public Application application;

    public void completeSignIn(Object credential) {
        signInWithCredential(credential);
    }

    public void failSignIn(Outcome result) {
        setResult(result);
    }
}
