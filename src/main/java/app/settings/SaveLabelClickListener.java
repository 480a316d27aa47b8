/*
 * Saves the ComputeActivity's work as a named CutProject when the label dialog's button is
 * pressed. It reads the trimmed name and the synopsis, then stamps a formatted time and a
 * millisecond file name. On edit it keeps the existing record's data; otherwise it snapshots the
 * three fragments into a single new Project. The result replaces host.cutProject and is stored
 * through RecordStorage, and a ClientTransport event is posted.
 */
package app.settings;

import app.util.DensityUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.global.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.event.ClientTransport;
import app.excel.RecordStorage;
import app.excel.ResourceHelper;
import app.model.CutProject;
import app.model.Project;
import org.greenrobot.eventbus.EventBus;


/**
 * Dialog button click callback.
 */
public final class SaveLabelClickListener implements DialogButtonCallback {

    public final ComputeActivity activity;

    /**
     * When true, the current record's projects, patterns, id and source carry over into the new
     * CutProject. When false, a fresh record is built from what is on screen.
     */
    public final boolean isEdit;

    public final EditText nameInput;

    public final EditText synopsisInput;

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View button) {
        ComputeActivity host = activity;
        EditText nameText = nameInput;
        EditText synopsisText = synopsisInput;
        boolean saveState = isEdit;
        String name = nameText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            DensityUtils.showToast(R.string.input_custom_label);
            // An empty or whitespace-only name shows a toast and returns true before anything is
            // built or saved.
            return true;
        }
        String synopsis = synopsisText.getText().toString();
        CutProject info = new CutProject();
        info.name = name;
        info.synopsis = synopsis;
        SimpleDateFormat format = new SimpleDateFormat(
                ResourceHelper.getString2(R.string.date_regix), Locale.ENGLISH);
        // The time text and fileName each read the clock separately, so they can differ by a few
        // milliseconds.
        info.time = format.format(new Date(System.currentTimeMillis()));
        info.fileName = String.valueOf(System.currentTimeMillis());
        if (saveState) {
            CutProject recordInfo = host.cutProject;
            info.list = recordInfo.list;
            info.patternList = recordInfo.patternList;
            info.id = recordInfo.id;
            info.source = recordInfo.source;
        } else {
            Project save = new Project();
            save.materialList = host.materialFragment.getMaterials();
            save.blankList = host.blankCutFragment.getBlankListCopy();
            save.schemeList = host.resultFragment.getResults();
            info.list = Arrays.asList(save);
        }
        host.cutProject = info;
        RecordStorage.saveRecord(host, info, true);
        dialog.dismiss();
        // Only a new save calls setChecked(false); an edit leaves that state as it is.
        if (!saveState) {
            host.setChecked(false);
        }
        EventBus.getDefault().post(new ClientTransport());
        return false;
    }

    public SaveLabelClickListener(ComputeActivity activity, EditText nameInput, EditText synopsisInput,
                                  boolean isEdit) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.synopsisInput = synopsisInput;
        this.isEdit = isEdit;
    }

}
