// Stand-in for a library-internal generic identity-provider sign-in (not in this tree).
package app.base2;

import signin.SignInViewModel;

public class GenericIdpHandler extends SignInViewModel {
}
