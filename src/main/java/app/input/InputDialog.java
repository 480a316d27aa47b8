package app.input;

/**
 * A dialog with a text input; confirm() takes what was typed, as its confirm button does.
 */
public abstract class InputDialog {
    public abstract void confirm();
}
