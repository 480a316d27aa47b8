/*
 * Routes save actions and observed data for GlassMainActivity, and kind picks the behaviour of
 * each listener. A menu click either opens a save popup, whose items come back to a new handler of
 * kind 4, or saves directly; the dialog button always saves with false. Observed plan lists are
 * ordered according to GlassSettings and then shown, and other observed values appear in a message
 * dialog.
 */
package app.glass;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.DialogInfo;
import sorting.BlankLengthComparator;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.LoadingDialog;
import app.glass2.GlassSettings;
import app.model.PlanResult;
import sorting.BlankBianHaoComparator;
import android.view.MenuInflater;

public final class MenuActionHandler implements DialogButtonCallback, Toolbar.OnMenuItemClickListener, Observer, PopupMenu.OnMenuItemClickListener {

    /**
     * onMenuItemClick opens the popup for 1 and onChanged handles plan lists for 2; any other
     * value takes the default branch of each.
     */
    public final int kind;
    public final GlassMainActivity host;

    public MenuActionHandler(GlassMainActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View v) {
        // This ignores kind, saving with false before the dialog is dismissed.
        this.host.saveRecord(false);
        dialog.dismiss();
        return false;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 1: {
                // toolbar save item: offers the save options in a popup
                GlassMainActivity activity = host;
                View anchor = activity.findViewById(R.id.save);
                PopupMenu popup = new PopupMenu(activity, anchor);
                new MenuInflater(activity).inflate(R.menu.multi_save_menu_icon, popup.getMenu());
                // Kind 4 falls into the default branch of onMenuItemClick, so choosing a popup
                // item saves directly.
                popup.setOnMenuItemClickListener(new MenuActionHandler(activity, 4));
                popup.show();
                return true;
            }
            default: {
                GlassMainActivity activity = host;
                MenuItem item2 = item;
                // Choosing save_other passes true and any other item false, and saveRecord's
                // result becomes the click's handled flag.
                return activity.saveRecord(item2.getItemId() == R.id.save_other);
            }
        }
    }

    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 2: {
                GlassMainActivity activity = host;
                List<PlanResult> result = (List<PlanResult>) data;
                // group schemes of the same size, sort each group, then flatten
                if (GlassSettings.instance.sortGlass) {
                    Map<String, List<PlanResult>> merged = new LinkedHashMap<>();
                    for (PlanResult scheme : result) {
                        // The group key is length and width as text joined by "x", so length 1200 and
                        // width 600 give "1200x600".
                        String key3 = "" + scheme.length + "x" + scheme.width;
                        List<PlanResult> group = merged.get(key3);
                        if (group == null) {
                            group = new ArrayList<>();
                            merged.put(key3, group);
                        }
                        group.add(scheme);
                    }
                    // Each group is sorted, and the groups come out in the order their size
                    // first appears in the result.
                    for (List<PlanResult> list : merged.values()) {
                        Collections.sort(list, new BlankBianHaoComparator(7));
                    }
                    // The observed list is cleared and refilled in place, so for sizes 1200x600,
                    // 900x600, 1200x600 it ends as the two 1200x600 plans, sorted, then the
                    // 900x600 plan.
                    result.clear();
                    for (List<PlanResult> list : merged.values()) {
                        result.addAll(list);
                    }
                } else {
                    // Without size grouping the whole list is sorted in place by a single
                    // comparator.
                    Collections.sort(result, new BlankLengthComparator(6));
                }
                // The result is shown before the loading dialog is dismissed and the activity is
                // marked checked.
                activity.schemeFragment.showResult(result, null, true);
                LoadingDialog.Holder.instance.dismiss();
                activity.setChecked(true);
                break;
            }
            default: {
                GlassMainActivity activity = host;
                DialogInfo info = (DialogInfo) data;
                // Any other kind builds a dialog that shows the info's message as HTML, with
                // info.singItem as the positive button text and no button listener.
                BaseDialog dialog = new BaseDialog(activity);
                dialog.inflateViews();
                dialog.setMessageHtml(info.msg);
                dialog.setPositiveButton(info.singItem, null);
                dialog.show();
                break;
            }
        }
    }
}
