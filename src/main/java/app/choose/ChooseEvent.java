package app.choose;

/**
 * An action on a chooser (ChooseSelectionListener: 0 clicks its empty view, 1 returns the checked
 * materials).
 */
public final class ChooseEvent {
    public int action;
}
