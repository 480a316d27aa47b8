package app.event;

/**
 * Posted on the event bus to move the compute screen's guided tour on; what is the step.
 */
public final class MessageEvent {
    public final int what;

    public MessageEvent(int what) {
        this.what = what;
    }
}
