/*
 * Base checked exception for the timestamp types; both message-taking constructors reject a null
 * or empty detail message through Preconditions, and the deprecated no-argument constructor sets
 * no message.
 */
package app.time;

import com.google.android.gms.common.internal.Preconditions;

public class TimestampException extends Exception {
    @Deprecated
    public TimestampException() {
    }

    public TimestampException(String detailMessage) {
        super(detailMessage);
        Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty");
    }

    public TimestampException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty");
    }
}
