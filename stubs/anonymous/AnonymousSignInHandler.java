// Stand-in for a library-internal anonymous sign-in handler (not in this tree).
package anonymous;

import provider.ProviderHandler;

public class AnonymousSignInHandler extends ProviderHandler {
}
