// Stand-in for a library-internal provider linking (not in this tree).
package app.provider;

import provider.SignInHandler;

public class ProviderLinkHandler extends SignInHandler {
}
