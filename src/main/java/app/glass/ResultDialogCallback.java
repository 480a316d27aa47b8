package app.glass;

import app.guide.ChooseDialog.ChooseCallback;
import app.guide.ChooseEvent;

/**
 * A step of the guided tour clicks the material fragment's add button. The event
 * itself is ignored.
 */
public final class ResultDialogCallback implements ChooseCallback {
    public final GlassMainActivity activity;

    public ResultDialogCallback(GlassMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGuideStep(ChooseEvent event) {
        GlassMainActivity activity = this.activity;
        activity.materialFragment.addButton.performClick();
    }

    /**
     * The tour's start and end leave the state unchanged.
     */
    @Override
    public void onGuideStart() {

    }

    @Override
    public void onGuideEnd() {

    }
}
