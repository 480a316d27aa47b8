package app.action;

import app.choose.ChooseEvent;

/**
 * The chooser's callbacks (ChooseSelectionListener).
 */
public final class ChooseCallbacks {
    public interface ChooseCallback {
        void onAction(ChooseEvent event);

        void onCancel();

        void onConfirm();
    }
}
