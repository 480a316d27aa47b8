// Stand-in for a library-internal sign-in failure: the user no longer exists (not in this tree).
package app.auth.model2;

public class InvalidUserException extends Exception {
    public InvalidUserException(String message) {
        super(message);
    }
}
