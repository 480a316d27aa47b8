// Stand-in for a library-internal sign-in failure: the credential is wrong (not in this tree).
package app.auth.model2;

public class InvalidCredentialsException extends Exception {
    public InvalidCredentialsException(String message) {
        super(message);
    }
}
