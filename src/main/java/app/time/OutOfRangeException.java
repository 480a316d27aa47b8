/*
 * A final TimestampException subtype; its one constructor requires a non-empty detail message.
 */
package app.time;

public final class OutOfRangeException extends TimestampException {
    public OutOfRangeException(String detailMessage) {
        super(detailMessage);
    }
}
