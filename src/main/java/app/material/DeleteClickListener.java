/*
 * Asks the user to confirm a delete when a child view of a list row is clicked. Cancel gets no
 * callback, and the positive button hands the clicked row's position and this listener to a
 * CallbackHandler.
 */
package app.material;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.global.R;

import app.dialog2.BaseDialog;
import app.excel.ResourceHelper;

public final class DeleteClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Held so that the dialog can be built on the fragment's activity and so that the callback can
     * reach the fragment through this listener.
     */
    public final MaterialStoreFragment fragment;

    public DeleteClickListener(MaterialStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BaseDialog dialog = new BaseDialog(fragment.getActivity());
        dialog.inflateViews();
        dialog.setMessageHtml(ResourceHelper.getString2(R.string.sure_delete));
        dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
        dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new CallbackHandler(i, 0, this));
        dialog.show();
    }
}
