// Stand-in for a library-internal credential-save view model (not in this tree): the response it saves for and the outcome.
package smartlock;

import signin.SignInViewModel;

public class CredentialSaveViewModel extends SignInViewModel {
    public Object response;
}
