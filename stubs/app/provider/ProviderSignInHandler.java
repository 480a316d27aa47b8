// Stand-in for a library-internal provider sign-in (not in this tree): a successful sign-in with its response.
package app.provider;

import app.state.ProviderResponse;
import app.viewmodel.CredentialSignInHandler;

public class ProviderSignInHandler extends CredentialSignInHandler {
    public ProviderResponse response;
    public Object signInResult;

    public void handleSuccess(ProviderResponse response, Object signInResult) {
        this.response = response;
        this.signInResult = signInResult;
    }
}
