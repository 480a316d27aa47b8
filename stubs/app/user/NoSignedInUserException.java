// Stand-in for Firebase's "no signed-in user" failure (not served): a token was asked for while
// nobody is signed in.
package app.user;

public class NoSignedInUserException extends Exception {
    public NoSignedInUserException(String message) {
        super(message);
    }
}
