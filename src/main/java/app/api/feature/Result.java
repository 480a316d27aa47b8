/*
 * Plain outcome of a check: a success flag with an optional message and cause, where SUCCESS is
 * one shared instance for the success case.
 */
package app.api.feature;

public class Result {
    public static final Result SUCCESS = new Result(true, null, null);
    public final boolean success;
    public final String errorMessage;
    public final Throwable cause;

    public Result(boolean success, String errorMessage, Exception cause) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.cause = cause;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
