// Stand-in for a library-internal identity-provider sign-in (not in this tree).
package app.idp;

import app.provider.ProviderSignInHandler;

public class IdpSignInHandler extends ProviderSignInHandler {
}
