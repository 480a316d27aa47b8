// Stand-in for a library-internal sign-in handler (not in this tree): a successful sign-in with its response.
package provider;

import authui.SignInResponse;

public class SignInHandler extends ProviderHandler {
    public SignInResponse response;
    public Object signInResult;

    public void handleSuccess(SignInResponse response, Object signInResult) {
        this.response = response;
        this.signInResult = signInResult;
    }
}
