/*
 * One handler object serves three roles for DimenInputActivity: the yes button of the exit prompt,
 * delete taps on a row's del child, and toolbar menu clicks. Each path reads and writes the
 * activity's public fields directly.
 */
package app.dimen;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.global.R;

import java.util.List;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.ResourceHelper;
import app.model.CutProject;
import app.model.Project;
import app.settings.ComputeActivity;

public final class DimenMenuHandler implements DialogButtonCallback, BaseQuickAdapter.OnItemChildClickListener, Toolbar.OnMenuItemClickListener {

    public final DimenInputActivity activity;

    public DimenMenuHandler(DimenInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onButtonClick(BaseDialog dialogInterface, View dialogView) {
        DimenInputActivity.exitWithoutSave(this.activity);
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DimenInputActivity activity = this.activity;
        if (view.getId() == R.id.del) {
            // The removal goes through the adapter, so DimenDataObserver.onItemRangeRemoved can
            // mark the change and disable Save once no rows remain.
            activity.adapter.remove(i);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem e) {
        CutProject record = this.activity.recordInfo;
        // With a record and unsaved changes, the record is saved without persisting (isAfterSave
        // false), and DimenSaveResultHandler moves on when that succeeds. With a record and no
        // changes, it goes straight to ComputeActivity and finishes. With no record, a dialog asks
        // for a name and synopsis.
        if (record != null) {
            if (this.activity.hasChange) {
                this.activity.saveRecord(record, false, false);
                // Each project in the record gets blankList and schemeList set to null right after
                // the save subscribes. A null project list skips this step.
                List<Project> projectList = this.activity.recordInfo.list;
                if (projectList != null) {
                    for (Project projectInfo : projectList) {
                        projectInfo.blankList = null;
                        projectInfo.schemeList = null;
                    }
                }
            } else {
                ComputeActivity.start(this.activity, record);
                this.activity.finish();
            }
        } else {
            View dialogView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.dialog_jalnovia_save, this.activity.recyclerView, false);
            EditText editText = dialogView.findViewById(R.id.dialog_jalnovia_save_et);
            EditText senseExt = dialogView.findViewById(R.id.dialog_jalnovia_synopsis_et);
            CutProject record2 = this.activity.recordInfo;
            if (record2 != null) {
                editText.setText(record2.name);
                senseExt.setText(this.activity.recordInfo.synopsis);
            }
            BaseDialog baseDialog = new BaseDialog(this.activity);
            baseDialog.inflateViews();
            baseDialog.setTitleHtml(ResourceHelper.getString2(R.string.save_record));
            baseDialog.setCustomView(dialogView);
            // MultiActionCallback gets the code DEFAULT_CODE (0), the activity and both inputs,
            // and handles the yes button.
            baseDialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new MultiActionCallback(DimenInputActivity.DEFAULT_CODE, this.activity, editText, senseExt));
            baseDialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
            baseDialog.show();
        }
        // Every path returns false.
        return false;
    }
}
