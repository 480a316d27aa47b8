// Stand-in for a library-internal sign-in flow (not in this tree): besides a credential or a failure
// it may go on with another provider that the account supports.
package app.authflow;

import app.signin.AuthCallbackHandler;
import authui.SignInResponse;

public class AuthFlow extends AuthCallbackHandler {
    public SignInResponse request;
    public String provider;

    public void signInWithProvider(SignInResponse request, String provider) {
        this.request = request;
        this.provider = provider;
    }
}
