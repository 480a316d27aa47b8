/*
 * Receives the Boolean result of DimenInputActivity.saveRecord on the main thread. On true it may
 * persist the record, announces the update with a ClientTransport event, opens ComputeActivity and
 * finishes the activity. On false it shows an error toast.
 */
package app.dimen;

import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;

import org.greenrobot.eventbus.EventBus;
import app.event.ClientTransport;
import app.excel.ResourceHelper;
import app.excel.RecordStorage;
import app.model.CutProject;
import io.reactivex.functions.Consumer;
import app.settings.ComputeActivity;

public final class DimenSaveResultHandler implements Consumer<Boolean> {

    public final DimenInputActivity activity;
    public final boolean isAfterSave;
    public final CutProject recordInfo;
    public final boolean shouldFinish;

    public DimenSaveResultHandler(DimenInputActivity activity, boolean isAfterSave, CutProject recordInfo, boolean shouldFinish) {
        this.activity = activity;
        this.isAfterSave = isAfterSave;
        this.recordInfo = recordInfo;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public void accept(Boolean result) {
        DimenInputActivity activity = this.activity;
        boolean afterSave = this.isAfterSave;
        CutProject recordInfo = this.recordInfo;
        boolean shouldFinish = this.shouldFinish;
        // Unboxing means a null result would throw. On success the order is: optional persist,
        // post ClientTransport, then finish with the record.
        if (result) {
            if (afterSave) {
                // Runs only when isAfterSave is set. The menu's save passes false, so that path
                // skips this step. shouldFinish is handed on to RecordStorage.
                RecordStorage.saveRecord(activity, recordInfo, shouldFinish);
            }
            EventBus.getDefault().post(new ClientTransport());
            ComputeActivity.start(activity, recordInfo);
            activity.finish();
        } else {
            // The activity stays open with its rows and hasChange untouched, so the user can
            // correct the entries.
            DensityUtils.showToast(ResourceHelper.getString2(R.string.formula_or_dimen_error));
        }
    }
}
