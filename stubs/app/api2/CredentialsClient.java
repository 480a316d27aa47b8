// Stand-in for a library-internal credentials client (not in this tree): the API client it wraps.
package app.api2;

public class CredentialsClient {
    public Object apiClient;

    public Object asGoogleApiClient() {
        return apiClient;
    }
}
