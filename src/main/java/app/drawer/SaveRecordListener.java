package app.drawer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.global.R;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.event.ClientTransport;
import app.excel.RecordStorage;
import app.excel.ResourceHelper;
import app.model.CutProject;
import app.model.Project;
import app.permutation.PermutationActivity;
import app.settings.config.ShuffleSorter;
import app.util.DensityUtils;

/**
 * Saves the shown result as a named record: kind 0 the linear optimisation (source "gvd"), kind 1
 * the cut patterns screen (source "gtsas"). Stock, pieces and plans go into the record's one
 * Project; the records list is told to reload.
 */
public final class SaveRecordListener implements DialogButtonCallback {
    public final int kind;
    public final Object owner;
    public final EditText nameInput;
    public final EditText synopsisInput;

    public SaveRecordListener(int kind, Object owner, EditText nameInput, EditText synopsisInput) {
        this.kind = kind;
        this.owner = owner;
        this.nameInput = nameInput;
        this.synopsisInput = synopsisInput;
    }

    @Override
    public boolean onButtonClick(BaseDialog dialog, View view) {
        String name = nameInput.getText().toString().trim();
        // A blank name keeps the dialog open and saves nothing.
        if (TextUtils.isEmpty(name)) {
            DensityUtils.showToast(R.string.input_custom_label);
            return true;
        }
        CutProject record = new CutProject();
        record.name = name;
        record.synopsis = synopsisInput.getText().toString().trim();
        record.time = new SimpleDateFormat(ResourceHelper.getString2(R.string.date_regix)).format(new Date());
        record.fileName = String.valueOf(System.currentTimeMillis());
        Project project = new Project();
        Activity activity;
        ShuffleSorter data;
        if (kind == 1) {
            PermutationActivity permutation = (PermutationActivity) owner;
            record.source = CutProject.SOURCE_PERMUTATION;
            data = permutation.permutationData;
            project.schemeList = new ArrayList<>(permutation.adapter.getData());
            activity = permutation;
        } else {
            SimpleOptimizeActivity optimize = (SimpleOptimizeActivity) owner;
            record.source = CutProject.SOURCE_OPTIMIZE;
            data = optimize.optimizeCache;
            project.schemeList = new ArrayList<>(optimize.resultAdapter.getData());
            activity = optimize;
        }
        project.materialList = new ArrayList<>(data.stocks);
        project.blankList = new ArrayList<>(data.demands);
        record.list = new ArrayList<>();
        record.list.add(project);
        RecordStorage.saveRecord(activity, record, true);
        EventBus.getDefault().post(new ClientTransport());
        return false;
    }
}
