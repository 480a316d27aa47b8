package app.glass;

import app.choose.ChooseDialog.ChooseCallback;
import app.choose.ChooseEvent;

/**
 * Confirming the choose dialog reruns the material fragment's confirm-button handler. The event
 * itself is ignored.
 */
public final class ResultDialogCallback implements ChooseCallback {
    public final GlassMainActivity activity;

    public ResultDialogCallback(GlassMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ChooseEvent event) {
        GlassMainActivity activity = this.activity;
        activity.materialFragment.confirmButton.performClick();
    }

    /**
     * Cancel and dismiss leave the state unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {

    }
}
