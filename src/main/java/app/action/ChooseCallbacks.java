package app.action;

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
