package app.auth.model2;

/**
 * Holds the two CodedException strings and adds nothing else.
 */
public final class PhoneCredential
        extends CodedException {

    public PhoneCredential(String idToken, String accessToken) {
        super(idToken, accessToken);
    }

}
