/*
 * Reacts to choose events for a ChooseActivity. Action 0 clicks the given empty view. Action 1
 * gathers the checked rows and finishes the activity with them. Other actions, and the cancel and
 * confirm callbacks, do nothing.
 */
package choose;

import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.action.ChooseCallbacks.ChooseCallback;
import app.choose.ChooseEvent;
import app.model.Material;

/**
 * Handles actions of ChooseActivity: 0 clicks the empty view, 1 returns the checked materials.
 */
public final class ChooseSelectionListener implements ChooseCallback {
    public final ChooseActivity activity;
    public final ViewGroup emptyView;

    public ChooseSelectionListener(ChooseActivity activity, ViewGroup emptyView) {
        this.activity = activity;
        this.emptyView = emptyView;
    }

    @Override
    public void onAction(ChooseEvent event) {
        switch (event.action) {
            case 0:
                emptyView.performClick();
                break;

            case 1:
                // Collect selected materials and return them
                ArrayList<Material> selectedItems = new ArrayList<>();
                List<Material> allData = activity.adapter.getData();

                // A null data list still finishes the activity, with an empty selection.
                if (allData != null) {
                    for (int i = 0; i < allData.size(); i++) {
                        // checkedStates is read by row index, so it must line up with the
                        // adapter's data order.
                        if (activity.adapter.checkedStates.get(i)) {
                            selectedItems.add(allData.get(i));
                        }
                    }
                }

                Intent resultIntent = new Intent();
                // The caller must read result code 10022 and extra key "a". The list holds
                // Material objects, which this call requires to be Parcelable.
                resultIntent.putParcelableArrayListExtra("a", selectedItems);
                activity.setResult(10022, resultIntent);
                activity.finish();
                break;
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
    }
}
