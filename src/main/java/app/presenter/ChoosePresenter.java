/*
 * Fills the choose screen's adapter from RecordStore; each load call replaces the whole list the
 * adapter held.
 */
package app.presenter;

import app.data.RecordStore;
import choose.ChooseActivity;

/** Loads the user's stock into the chooser's list. */
public final class ChoosePresenter {
    public final ChooseActivity activity;
    public final int kind;

    public ChoosePresenter(ChooseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void load() {
        activity.adapter.setNewData(RecordStore.getRecords());
    }
}
