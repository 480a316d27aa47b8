/*
 * Serves a blank cut fragment in two roles. It writes the fragment's full blank list into a saved
 * bundle under the key "blank". It also answers child clicks in the blank list by asking for
 * delete confirmation. The confirm button gets a BatchRejectAction holding the clicked position,
 * and that object does the actual removal.
 */
package app.jalnovia.cut;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.global.R;

import app.dialog2.BaseDialog;
import app.excel.BundleStore;
import app.excel.ResourceHelper;

/**
 * Saves the blanks into a bundle and confirms deletion of a blank item.
 */
public final class BlankItemListener implements BundleStore.BundleWriter, BaseQuickAdapter.OnItemChildClickListener {
    public final BlankCutFragment fragment;

    public BlankItemListener(BlankCutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void write(Bundle bundle) {
        bundle.putSerializable("blank", fragment.allBlanks);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int changeCode = BlankCutFragment.NO_CHANGE;
        // Clicks on any other child view of the row are ignored, so no dialog opens for them.
        if (view.getId() != R.id.item_blank_del) return;

        // Show delete confirmation dialog
        BaseDialog dialog = new BaseDialog(fragment.getActivity());
        dialog.inflateViews();
        dialog.setMessageHtml(ResourceHelper.getString2(R.string.sure_delete));
        dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
        dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes),
                new BatchRejectAction(fragment, position));
        dialog.show();
    }
}
