package app.events;

/**
 * Event-bus event naming the pattern group that a pattern was saved to; the home screen shows it.
 */
public final class FormulaGroupEvent {
    public final String groupName;

    public FormulaGroupEvent(String groupName) {
        this.groupName = groupName;
    }
}
