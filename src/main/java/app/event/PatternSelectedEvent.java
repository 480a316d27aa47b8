package app.event;

/**
 * Posted on the event bus when a pattern was saved under a name: the name of the pattern.
 */
public final class PatternSelectedEvent {
    public final String name;

    public PatternSelectedEvent(String name) {
        this.name = name;
    }
}
