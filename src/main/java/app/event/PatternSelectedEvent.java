package app.event;

/**
 * Posted on the event bus when a pattern was saved to a named group (scheme): the group's name,
 * which the home screen shows.
 */
public final class PatternSelectedEvent {
    public final String name;

    public PatternSelectedEvent(String name) {
        this.name = name;
    }
}
