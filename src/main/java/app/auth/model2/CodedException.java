/*
 * Exception that carries a required error code alongside its message; the constructor rejects a
 * null or empty code through Preconditions.checkNotEmpty.
 */
package app.auth.model2;

import com.google.android.gms.common.internal.Preconditions;

import app.time.TimestampException;

public class CodedException extends TimestampException {
    public final String errorCode;

    public CodedException(String errorCode2, String message) {
        super(message);
        Preconditions.checkNotEmpty(errorCode2);
        this.errorCode = errorCode2;
    }
}
