/*
 * Handles the confirm button of a delete dialog for one saved scheme. It removes the row at the
 * stored position from the adapter, deletes the scheme from RecordStorage and then refreshes the
 * header's group title. A failure in any step is logged and reported with a toast.
 */
package app.jalnovia.home;

import app.client.ClientHolder;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.global.R;

import app.model.PatternItem;

import app.excel.RecordStorage;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.util.DensityUtils;

public final class RemoveItemListener implements DialogButtonCallback {

    public final HomeFragment fragment;
    public final BaseQuickAdapter adapter;
    public final int position;
    public final PatternItem item;

    public RemoveItemListener(HomeFragment fragment, BaseQuickAdapter adapter, int position, PatternItem item) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public boolean onButtonClick(BaseDialog dialog, View view) {
        try {
            // The position was captured when the dialog was built, so it has to still point at the
            // same item when the button is pressed.
            adapter.remove(position);
            RecordStorage.deleteScheme(item);
            // the header's group title hides with the last item
            fragment.showPatternGroup();
        } catch (Exception e) {
            Log.e("RemoveItemListener", "Failed to remove pattern item", e);
            DensityUtils.showToast(R.string.operation_failed);
            ClientHolder helper = fragment.mHelper;
        }
        return false;
    }
}
