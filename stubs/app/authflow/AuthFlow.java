// Stand-in for a library-internal sign-in flow (not in this tree): besides a credential or a failure
// it may go on with another provider that the account supports.
package app.authflow;

import app.signin.AuthCallbackHandler;
import app.state.ProviderResponse;

public class AuthFlow extends AuthCallbackHandler {
    public ProviderResponse request;
    public String provider;

    public void signInWithProvider(ProviderResponse request, String provider) {
        this.request = request;
        this.provider = provider;
    }
}
