/*
 * A final TimestampException subtype whose only constructor passes a detail message that must be
 * non-empty.
 */
package app.time;

public final class ParseTimeException extends TimestampException {
    public ParseTimeException(String detailMessage) {
        super(detailMessage);
    }
}
