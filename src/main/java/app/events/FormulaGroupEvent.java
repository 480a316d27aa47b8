package app.events;

/**
 * Event-bus event naming the pattern group that a pattern was saved to: the same event as
 * app.event.PatternSelectedEvent, under which it is posted and heard.
 */
public final class FormulaGroupEvent {
    public final String groupName;

    public FormulaGroupEvent(String groupName) {
        this.groupName = groupName;
    }
}
