/*
 * Fixed-code CodedException raised when app verification lacks the Activity that its reCAPTCHA
 * flow needs.
 */
package app.auth.model2;

public final class MissingActivityException extends CodedException {
    public MissingActivityException() {
        super("ERROR_MISSING_ACTIVITY", "App verification failed - a valid Activity is required to complete the Recaptcha flow");
    }
}
