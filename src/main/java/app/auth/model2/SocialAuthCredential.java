/*
 * Credential subtype that also exposes an access token and an ID token.
 */
package app.auth.model2;

public abstract class SocialAuthCredential extends AuthCredential {
    public abstract String getAccessToken();
    public abstract String getIdToken();
}
