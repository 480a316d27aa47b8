/*
 * Handles a dialog button by exporting from the activity held by a SettingItemListener. Kind 0
 * calls exportRecord with true and other kinds call exportAndOpen with false, the reverse of
 * ToggleClickListener's flags. Both paths return false.
 */
package app.settings;

import android.view.View;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;

/**
 * Dialog button click callback.
 */
public final class ReverseToggleClickListener implements DialogButtonCallback {

    public final int kind;

    public final SettingItemListener target;

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View button) {
        switch (kind) {
            case 0:
                ComputeActivity.exportRecord(target.activity, true);
                return false;
            default:
                ComputeActivity.exportAndOpen(target.activity, false);
                return false;
        }
    }

    public ReverseToggleClickListener(SettingItemListener conn, int kind) {
        this.kind = kind;
        target = conn;
    }

}
