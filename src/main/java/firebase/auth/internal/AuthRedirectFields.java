/*
 * Immutable holder for five strings: an ID token, an access token, a refresh token, a provider id
 * and a user id, each stored as given with no checks, so any of them may be null.
 */
package firebase.auth.internal;

public final class AuthRedirectFields {

    public final String idToken;
    public final String accessToken;
    public final String refreshToken;
    public final String providerIdValue;
    public final String userIdValue;

    public AuthRedirectFields(String idToken,
                      String accessToken,
                      String refreshToken,
                      String providerIdValue,
                      String userIdValue) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.providerIdValue = providerIdValue;
        this.userIdValue = userIdValue;
    }
}
