/*
 * Lets GlassMainActivity use one class to write its state into a Bundle, to confirm exit from a
 * dialog, and to observe status strings. For those strings kind 2 shows a toast, and any other
 * kind drives a progress dialog.
 */
package app.glass;

import app.util.DensityUtils;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.BundleStore;
import app.excel.LoadingDialog;
import app.excel.ProgressDialogHelper;

/**
 * Consolidated multi-interface host for GlassMainActivity.
 */
public final class StateSaver implements BundleStore.BundleWriter, DialogButtonCallback, Observer {

    public final int kind;
    public final GlassMainActivity host;

    public StateSaver(GlassMainActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void write(Bundle out) {
        GlassMainActivity host = this.host;
        // Only these two fields are written to the bundle, under keys matching their names.
        out.putBoolean("needSave", host.needSave);
        out.putSerializable("recordInfo", host.recordInfo);
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View v) {
        GlassMainActivity.onExitConfirmed(host, dialog);
        return false;
    }

    @Override
    public final void onChanged(Object status) {
        switch (kind) {
            case 2: {
                GlassMainActivity activity = host;
                String stringValue = (String) status;
                DensityUtils.showToast(stringValue);
                // The status text is shown as a toast and the loading dialog is dismissed,
                // whatever the text is.
                LoadingDialog.Holder.instance.dismiss();
                break;
            }
            default: {
                GlassMainActivity activity = host;
                String stringValue = (String) status;
                // A non-null status shows the progress dialog with that text, and null dismisses
                // it.
                if (stringValue != null) {
                    ProgressDialogHelper.Holder.instance.showDialog(activity, stringValue);
                } else {
                    ProgressDialogHelper.Holder.instance.dismissDialog();
                }
                break;
            }
        }
    }
}
