/*
 * Handles taps on child views of record rows and also serves as a dialog callback that clears
 * stored records. A tap on the delete view looks up the row's CutProject and asks RecordFragment
 * to confirm. onButtonClick deletes the "record" entry under BackupUtil's random directory, then
 * reloads the list, or shows a toast if deletion fails.
 */
package app.record;

import app.util.DensityUtils;
import android.view.View;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.display.FileUtils;
import app.excel.BackupUtil;
import app.list.ListRefresher;
import app.model.CutProject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.global.R;

import java.io.File;

public final class RecordItemClickListener implements BaseQuickAdapter.OnItemChildClickListener, DialogButtonCallback {
    public final RecordFragment fragment;

    public RecordItemClickListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final RecordFragment fragment = this.fragment;
        try {
            int id = view.getId();
            // The adapter position indexes getData() directly; an out-of-range index throws and is
            // caught below.
            CutProject item = (CutProject) fragment.adapter.getData().get(position);
            if (id == R.id.record_item_del) {
                fragment.confirmDelete(position, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed lookup, redrawing brings the rows back in line with the data.
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View which) {
        RecordFragment fragment = this.fragment;
        File file = new File(BackupUtil.getRandomDir(), "record");
        boolean del = FileUtils.delete(file);
        if (del) {
            ListRefresher presenter = fragment.recordPresenter;
            presenter.loadList("");
        } else {
            DensityUtils.showToast(R.string.record_delete_failed);
        }
        return false;
    }
}
