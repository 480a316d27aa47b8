package app.exception;

/**
 * The cutting engine returned a result that does not fit its input; reported as an error.
 */
public class CutErrorException extends RuntimeException {
    public CutErrorException(String message) {
        super(message);
    }
}
