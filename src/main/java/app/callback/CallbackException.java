/*
 * Unchecked exception that wraps a cause together with a message.
 */
package app.callback;

public final class CallbackException extends RuntimeException {

    public CallbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
