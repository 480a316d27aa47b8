/*
 * Serves two roles for the home fragment. As a long-press listener, it offers deletion for
 * patterns whose id is -1000 or lower, and on "yes" hands the item and its position to
 * RemoveItemListener. As the "don't watch" button callback of the tutorial prompt, it clears the
 * prompt flag, shows a toast and opens ComputeActivity.
 */
package app.jalnovia.home;

import app.util.DensityUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.global.R;

import app.model.PatternItem;

import app.settings.ComputeActivity;

import app.excel.ResourceHelper;
import app.excel.PrefsHelper;


import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;

public final class PatternItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener, DialogButtonCallback {
    public final HomeFragment s;
    public PatternItemLongClickListener(HomeFragment s) {
        this.s = s;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            PatternItem item = (PatternItem) adapter.getItem(position);
            // Only ids at or below -1000 can be deleted: an id of -1000 gets the dialog, while
            // -999 or any non-negative id does nothing.
            if(item.patternId <= -1000) {
                BaseDialog dialog = new BaseDialog(s.getActivity());
                dialog.inflateViews();
                dialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
                dialog.setMessageHtml(ResourceHelper.getString2(R.string.sure_delete));
                dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
                dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new RemoveItemListener(s, adapter, position, item));
                dialog.show();
            }
        } catch(Exception e) {
            return false;
        }

        return false;
    }

    @Override
    public boolean onButtonClick(BaseDialog baseDialog, View view) {
        // Unlike the "watch" path, this leaves GUIDE_CALCULATE untouched and shows the
        // dont_watch_toa toast before opening ComputeActivity.
        PrefsHelper.writeBoolean("GUIDE_CALCULATE_DIALOG", false);
        DensityUtils.showToast(R.string.dont_watch_toa);

        ComputeActivity.start(s.getActivity(), null);

        return false;
    }
}
