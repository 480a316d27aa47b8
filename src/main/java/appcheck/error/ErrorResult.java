/*
 * Abstract base for results that carry an error, exposed through getError.
 */
package appcheck.error;

public abstract class ErrorResult {
    public abstract Throwable getError();
}
