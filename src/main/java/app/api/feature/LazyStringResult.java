/*
 * A failed Result whose error message is produced by calling the callable on each getErrorMessage
 * call instead of being stored.
 */
package app.api.feature;

import java.util.concurrent.Callable;

public final class LazyStringResult extends Result {
    public final Callable callable;

    public LazyStringResult(SignatureCheckCallable callback) {
        super(false, null, null);
        callable = callback;
    }

    @Override
    public final String getErrorMessage() {
        try {
            return (String) callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
