// Stand-in for a library-internal sign-in configuration (not in this tree): each provider's id.
package app.state;

public final class AuthConfig {
    public static class ProviderState {
        public final String providerId;

        public ProviderState(String providerId) {
            this.providerId = providerId;
        }
    }
}
