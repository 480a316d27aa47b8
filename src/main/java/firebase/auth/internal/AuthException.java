/*
 * Checked exception that carries only a message, with no cause.
 */
package firebase.auth.internal;

public final class AuthException extends Exception {

    public AuthException(String message) {
        super(message);
    }
}
