package app.exception;

/**
 * The input cannot be prepared for cutting (easy-cut factoring); the message is shown to the user.
 */
public class ParseException extends RuntimeException {
    public ParseException(String message) {
        super(message);
    }
}
