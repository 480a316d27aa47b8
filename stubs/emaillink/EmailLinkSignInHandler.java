// Stand-in for a library-internal e-mail-link sign-in handler (not in this tree).
package emaillink;

import provider.SignInHandler;

public class EmailLinkSignInHandler extends SignInHandler {
}
