/*
 * Handles several ComputeActivity actions chosen by kind. In onChanged, kind 2 shows the received
 * text in a message dialog, and other kinds drive a progress dialog. In onMenuItemClick, kind 1
 * opens the save popup under the save toolbar item, wired to a kind 4 handler, and other kinds
 * save the record. onButtonClick calls finishAndNavigate whatever the kind.
 */
package app.settings;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.ProgressDialogHelper;

import com.pritaria.jalnovia.global.R;

public final class ToolbarActionHandler implements DialogButtonCallback, Toolbar.OnMenuItemClickListener, Observer, PopupMenu.OnMenuItemClickListener {

    public final int kind;

    public final ComputeActivity target;

    @Override
    public final void onChanged(Object text) {
        switch (kind) {
            case 2: {
                Context context = target;
                String data = (String) text;
                BaseDialog dialog = new BaseDialog(context);
                dialog.inflateViews();
                dialog.setMessage(data);
                dialog.setPositiveButton(context.getString(R.string.already_know), null);
                dialog.show();
                return;
            }
            default: {
                ComputeActivity host = target;
                String msg = (String) text;
                // A null message is the signal to dismiss, so one observer both opens and closes
                // the progress dialog.
                if (msg != null) {
                    ProgressDialogHelper.Holder.instance.showDialog(host, msg);
                } else {
                    ProgressDialogHelper.Holder.instance.dismissDialog();
                }
                return;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 1: {
                ComputeActivity host = target;
                // 弹出菜单-保存
                View view = host.findViewById(R.id.save);
                PopupMenu popupMenu = new PopupMenu(host, view);
                popupMenu.getMenuInflater().inflate(R.menu.multi_save_menu_icon, popupMenu.getMenu());
                // Kind 4 falls to the default branch, so choosing a popup item calls saveRecord.
                popupMenu.setOnMenuItemClickListener(new ToolbarActionHandler(host, 4));
                popupMenu.show();
                return true;
            }
            default: {
                ComputeActivity host = target;
                // Passes true only for the save_other item, and returns saveRecord's result as
                // whether the click was handled.
                return host.saveRecord(item.getItemId() == R.id.save_other);
            }
        }
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View view) {
        ComputeActivity.finishAndNavigate(target, dialog);
        return false;
    }

    public ToolbarActionHandler(ComputeActivity host, int kind) {
        this.kind = kind;
        target = host;
    }

}
