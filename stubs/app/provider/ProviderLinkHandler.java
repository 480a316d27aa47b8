// Stand-in for a library-internal provider linking (not in this tree).
package app.provider;

public class ProviderLinkHandler extends ProviderSignInHandler {
}
