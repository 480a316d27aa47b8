package app.time;

import api.client.Preconditions;

public class TimestampException extends Exception {
    @Deprecated
    public TimestampException() {
    }

    public TimestampException(String detailMessage) {
        super(detailMessage);
        // The empty-message check runs after super because the super call must come first.
        Preconditions.checkNotEmpty("Detail message must not be empty", detailMessage);
    }

    public TimestampException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        Preconditions.checkNotEmpty("Detail message must not be empty", detailMessage);
    }
}
