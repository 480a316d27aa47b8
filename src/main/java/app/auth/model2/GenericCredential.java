/*
 * Non-final subclass of CodedException whose constructor forwards both strings unchanged.
 */
package app.auth.model2;

public class GenericCredential
        extends CodedException {

    public GenericCredential(String idToken, String accessToken) {
        super(idToken, accessToken);
    }

}
