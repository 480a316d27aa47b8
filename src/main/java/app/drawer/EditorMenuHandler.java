/*
 * Turns a toolbar click and two observed value streams into dialogs for one optimize activity. A
 * menu click first syncs the chart tables into the activity's materials. It then opens a save
 * dialog when optimizeCache is set, and shows a toast otherwise. For observed values, the kind
 * fixed at construction chooses the behaviour. Kind 1 shows each value as a warning dialog, and
 * any other kind drives a progress dialog from a nullable string.
 */
package app.drawer;

import app.util.DensityUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.pritaria.jalnovia.global.R;

import app.dialog2.BaseDialog;

import app.excel.ProgressDialogHelper;
import app.excel.ResourceHelper;


public final class EditorMenuHandler implements Observer, Toolbar.OnMenuItemClickListener {

    public final SimpleOptimizeActivity owner;

    public final int kind;

    public EditorMenuHandler(SimpleOptimizeActivity drawerActivity, int n) {
        kind = n;
        owner = drawerActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Runs on every click, so the sync happens whether or not a save dialog follows.
        owner.syncMaterialsFromCharts();
        //点击结果保存
        if (!(owner.optimizeCache == null)) {
            //保存记录
            final View dialogContent = LayoutInflater.from(owner.getApplicationContext()).inflate(R.layout.dialog_jalnovia_save, owner.resultRecycler, false);
            final EditText nameEditor = dialogContent.findViewById(R.id.dialog_jalnovia_save_et);
            final EditText synopsisEditor = dialogContent.findViewById(R.id.dialog_jalnovia_synopsis_et);

            BaseDialog dialog = new BaseDialog(owner);
            dialog.init();
            dialog.setTitle(ResourceHelper.getString2(R.string.save_record));
            dialog.customView(dialogContent);
            // The listener gets the two editors themselves, not their text, so it sees whatever
            // the user typed by the time Yes is pressed.
            dialog.setPositive(ResourceHelper.getString2(R.string.yes), new SaveRecordListener(0, owner, nameEditor, synopsisEditor));
            dialog.setNegative(ResourceHelper.getString2(R.string.cancel), null);
            dialog.show();
        } else {
            DensityUtils.showToast(R.string.not_fill_material_or_blank);
        }
        return true;
    }

    @Override
    public void onChanged(Object object) {
        switch (kind) {
            case 1: {
                showWarn(object);
                break;
            }
            default: {
                showOperation(object);
                break;
            }
        }
    }

    private void showOperation(Object object) {
        String arg = (String) object;
        // A null value closes the shared progress dialog and any other string opens it with that
        // text, so posting null is how a task ends the progress display.
        if (arg != null) {
            ProgressDialogHelper.Holder.instance.showDialog(owner, arg);
        } else {
            ProgressDialogHelper.Holder.instance.dismissDialog();
        }
    }


    private void showWarn(Object object) {
        String arg = (String) object;
        BaseDialog dialog = new BaseDialog(owner);
        dialog.init();
        dialog.setMessage(arg);
        dialog.setSingle(owner.getString(R.string.already_know), null);
        dialog.show();
    }
}
