package app.event;

/**
 * Posted on the event bus after the saved patterns changed, so that the screens listing them reload.
 */
public final class SchemeChangedEvent {
}
