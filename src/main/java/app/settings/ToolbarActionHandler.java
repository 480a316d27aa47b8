package app.settings;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o0000O_2;
import androidx.lifecycle.Observer;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.ProgressDialogHelper;
import app.text.MenuInflaterHelper;

import com.pritaria.jalnovia.global.R;

/**
 * In onChanged, kind 2 shows a plain message dialog and other kinds drive the progress dialog. In
 * onMenuItemClick, kind 1 opens the save popup and other kinds exit with save.
 */
public final class ToolbarActionHandler implements DialogButtonCallback, Toolbar.OnMenuItemClickListener, Observer, o0000O_2.OooO00o_2 {

    public final int kind;

    public final ComputerHost target;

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
                ComputerHost host = target;
                String msg = (String) text;
                // A null message hides the progress dialog. Any non-null text shows it with that
                // text.
                if (msg != null) {
                    ProgressDialogHelper.Holder.INSTANCE.showDialog(host, msg);
                } else {
                    ProgressDialogHelper.Holder.INSTANCE.dismissDialog();
                }
                return;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 1: {
                ComputerHost host = target;
                // 弹出菜单-保存
                View view = host.findViewById(R.id.save);
                o0000O_2 popupMenu = new o0000O_2(host, view);
                new MenuInflaterHelper(host).inflate(R.menu.multi_save_menu_icon, popupMenu.OooO00o);
                // Item clicks in the popup come back here with kind 4, which takes the default
                // branch.
                popupMenu.OooO0OO = new ToolbarActionHandler(host, 4);
                androidx.appcompat.view.menu.OooOOO_2 popupHelper = popupMenu.OooO0O0;
                boolean shown = false;
                // shown stays false only when this check fails and OooO0o is null. That case
                // throws instead of returning true.
                if (!popupHelper.OooO0O0()) {
                    if (popupHelper.OooO0o != null) {
                        popupHelper.OooO0Oo(0, 0, false, false);
                        shown = true;
                    }
                } else {
                    shown = true;
                }
                if (!shown) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                return true;
            }
            default: {
                ComputerHost host = target;
                // Only save_other passes true. Every other item id passes false.
                return host.exitWithSave(item.getItemId() == R.id.save_other);
            }
        }
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View view) {
        ComputerHost.onExitConfirmed(target, dialog);
        return false;
    }

    public ToolbarActionHandler(ComputerHost host, int kind) {
        this.kind = kind;
        target = host;
    }

}
