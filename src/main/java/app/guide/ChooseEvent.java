package app.guide;

/**
 * A step of the compute screen's guided tour: choice is the index of the step that was reached.
 */
public final class ChooseEvent {
    public final int choice;

    public ChooseEvent(int choice) {
        this.choice = choice;
    }
}
