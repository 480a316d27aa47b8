/*
 * Serves GlassBatchActivity as two listeners: its dialog button leaves the screen without saving,
 * while its toolbar menu click validates the rows, hands them back as the result and shows a
 * success toast, keeping the user on the screen.
 */
package app.glass;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.pritaria.jalnovia.global.R;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;

import app.util.DensityUtils;

public final class BatchMenuListener implements DialogButtonCallback, Toolbar.OnMenuItemClickListener {

    public final GlassBatchActivity activity;

    public BatchMenuListener(GlassBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onButtonClick(BaseDialog baseDialog, View view) {
        GlassBatchActivity.navigateBackDirect(activity);
        return false;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (activity.validateAndSetResult()) {
            DensityUtils.showToast(R.string.save_success);
        }
        return false;
    }
}
