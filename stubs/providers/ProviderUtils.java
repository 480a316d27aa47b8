// Stand-in for a library-internal provider helper (not in this tree): finds a provider, names its account type.
package providers;

import java.util.List;

import app.state.AuthConfig;

public final class ProviderUtils {
    public static AuthConfig.ProviderState findProvider(String providerId, List<AuthConfig.ProviderState> providers) {
        for (AuthConfig.ProviderState provider : providers) {
            if (provider.providerId.equals(providerId)) {
                return provider;
            }
        }
        return null;
    }

    public static String accountTypeFor(String providerId) {
        return "google.com".equals(providerId) ? "https://accounts.google.com" : null;
    }
}
