package app.event;

/**
 * An event bus message that carries one text.
 */
public final class StringEvent {
    public final String text;

    public StringEvent(String text) {
        this.text = text;
    }
}
