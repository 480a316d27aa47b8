// Stand-in for a library-internal sign-in view model (not in this tree): the application it runs in,
// the credential it signs in with or the failed result it keeps.
package app.signin;

import android.app.Application;

import app.result.AuthResult;
import app.viewmodel.CredentialSignInHandler;

public class AuthCallbackHandler extends CredentialSignInHandler {
    public Application application;

    public void completeSignIn(Object credential) {
        signInWithCredential(credential);
    }

    public void failSignIn(AuthResult result) {
        setResult(result);
    }
}
