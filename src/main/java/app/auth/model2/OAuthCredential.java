/*
 * Subclass of CodedException whose constructor forwards both strings unchanged.
 */
package app.auth.model2;

public final class OAuthCredential
        extends CodedException {

    public OAuthCredential(String idToken, String accessToken) {
        super(idToken, accessToken);
    }

}
