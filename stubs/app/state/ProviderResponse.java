// Stand-in for a library-internal provider response (not in this tree): the provider it came from.
package app.state;

public class ProviderResponse {
    public final String providerId;

    public ProviderResponse(String providerId) {
        this.providerId = providerId;
    }
}
