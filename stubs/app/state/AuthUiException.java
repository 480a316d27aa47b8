// Stand-in for a library-internal sign-in UI failure (not in this tree): an error code with its message.
package app.state;

public class AuthUiException extends Exception {
    public final int errorCode;

    public AuthUiException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
