/*
 * One listener serves two controls on BatchActivity: the toolbar save item, which saves and stays,
 * and the dialog's exit-directly button, which leaves without saving.
 */
package app.activity;

import app.util.DensityUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.pritaria.jalnovia.global.R;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;


public final class SaveMenuListener implements Toolbar.OnMenuItemClickListener, DialogButtonCallback {
    public final BatchActivity activity;

    public SaveMenuListener(BatchActivity batchActivity) {
        this.activity = batchActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem i) {
        if (this.activity.saveContent()) {
            DensityUtils.showToast(R.string.save_success);
        }
        return false;
    }

    @Override
    public final boolean onButtonClick(BaseDialog baseDialog, View view) {
        BatchActivity.exitActivity(this.activity);
        return false;
    }
}
