package app.event;

/**
 * Posted on the event bus when the saved records and patterns change (a backup restored), so that
 * the screens listing them reload.
 */
public final class RefreshEvent {
}
