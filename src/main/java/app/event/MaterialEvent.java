package app.event;

/**
 * Posted on the event bus when the stock (the user's stored materials) changes, so that the
 * screens listing it reload.
 */
public final class MaterialEvent {
}
