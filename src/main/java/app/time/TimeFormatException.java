/*
 * A final TimestampException subtype; its constructor forwards a detail message that must be
 * non-empty.
 */
package app.time;

public final class TimeFormatException extends TimestampException {
    public TimeFormatException(String detailMessage) {
        super(detailMessage);
    }
}
