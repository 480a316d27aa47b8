// Stand-in for a library-internal sign-in provider handler (not in this tree): it keeps the last outcome.
package provider;

import signin.SignInViewModel;

public class ProviderHandler extends SignInViewModel {
}
