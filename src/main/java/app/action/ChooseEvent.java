package app.action;

/**
 * An action on the chooser: 0 clicks its empty view, 1 returns the checked materials.
 */
public final class ChooseEvent {
    public int action;
}
