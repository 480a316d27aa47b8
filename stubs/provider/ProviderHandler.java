// Stand-in for a library-internal sign-in provider handler (not in this tree): it keeps the last outcome and the
// credential it signs in with.
package provider;

import signin.SignInViewModel;

public class ProviderHandler extends SignInViewModel {
    public Object credential;

    public void signInWithCredential(Object credential) {
        this.credential = credential;
    }
}
