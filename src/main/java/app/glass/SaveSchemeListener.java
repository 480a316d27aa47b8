/*
 * Save-dialog button handler that stores the current materials, blanks and scheme results as one
 * new named record. If the trimmed name is empty, it shows a toast and returns true without
 * saving. Otherwise it builds the record, saves it, dismisses the dialog, posts an event, logs
 * analytics and returns false.
 */
package app.glass;

import app.util.DensityUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.event.ClientTransport;
import app.excel.RecordStorage;
import app.excel.ResourceHelper;
import app.model.CutProject;
import app.model.Project;
import app.text.CommonUtils;
import org.greenrobot.eventbus.EventBus;

import eventStore.PrintDocumentHelper;

public final class SaveSchemeListener implements DialogButtonCallback {
    public final GlassMainActivity activity;
    public final EditText nameInput;
    public final EditText synopsisInput;
    public final boolean closeAfterSave;

    public SaveSchemeListener(GlassMainActivity activity, EditText nameInput, EditText synopsisInput, boolean closeAfterSave) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.synopsisInput = synopsisInput;
        this.closeAfterSave = closeAfterSave;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View v) {
        GlassMainActivity activity = this.activity;
        EditText nameInput = this.nameInput;
        EditText synopsisInput = this.synopsisInput;
        boolean closeAfterSave = this.closeAfterSave;
        String recordName = nameInput.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(recordName)) {
            DensityUtils.showToast(R.string.input_custom_label);
            return true;
        } else {
            String synopsis = PrintDocumentHelper.getText(synopsisInput); // 备注信息不是必填项
            CutProject recordInfo = new CutProject();
            // The source tag depends only on sheetMode.
            recordInfo.source = activity.sheetMode ? "vsa" : "nfu";
            recordInfo.name = recordName;
            recordInfo.synopsis = synopsis;
            // The display time uses a date pattern taken from resources, while the file name is
            // the raw millisecond count; the two come from separate clock reads.
            recordInfo.time = new SimpleDateFormat(ResourceHelper.getString2(R.string.date_regix)).format(new Date(System.currentTimeMillis()));
            recordInfo.fileName = CommonUtils.newBuilder("").append(System.currentTimeMillis()).toString();
            Project project = new Project();
            project.materialList = activity.materialFragment.getMaterials();
            project.blankList = activity.blankFragment.getBlankListCopy();
            project.glassScheme = activity.schemeFragment.getResults();
            // Each saved record holds exactly one project.
            recordInfo.list = Arrays.asList(project);
            // Storing the record on the activity lets the Excel export in SettingItemListener
            // reuse this name and synopsis.
            activity.recordInfo = recordInfo;
            RecordStorage.saveRecord(activity, recordInfo, true);
            dialog.dismiss();
            // Unchecking happens only when the dialog was not opened with closeAfterSave.
            if (!closeAfterSave)
                activity.setChecked(false);
            // Subscribers on the default EventBus get a ClientTransport event after each
            // successful save.
            EventBus.getDefault().post(new ClientTransport());

            // 友盟统计
            MyApp app = MyApp.instance;
            HashMap<String, String> params = new HashMap<>();
            // The "sheet" analytics value is the inverse of sheetMode.
            params.put("sheet", String.valueOf(!activity.sheetMode));
            params.put("save", "new");
            if (!params.isEmpty()) {
                MobclickAgent.onEvent(app, "glass", params);
            } else {
                MobclickAgent.onEvent(app, "glass");
            }
            return false;
        }
    }
}
