/*
 * Subclass of CodedException whose constructor forwards both strings unchanged.
 */
package app.auth.model2;

public final class EmailCredential
        extends CodedException {

    public EmailCredential(String idToken, String accessToken) {
        super(idToken, accessToken);
    }

}
