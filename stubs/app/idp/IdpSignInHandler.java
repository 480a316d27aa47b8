// Stand-in for a library-internal identity-provider sign-in (not in this tree).
package app.idp;

import provider.SignInHandler;

public class IdpSignInHandler extends SignInHandler {
}
