package app.exception;

/**
 * The stock cannot hold the pieces; the message is shown to the user.
 */
public class CutException extends RuntimeException {
    public CutException(String message) {
        super(message);
    }
}
