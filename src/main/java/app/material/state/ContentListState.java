/*
 * Keeps a list of chart records in a saved-state view model by reading it from, and writing it to,
 * a Bundle under the key "contentList".
 */
package app.material.state;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;

import app.chart.ChartRecord;
import app.excel.BaseSavedViewModel;

public final class ContentListState extends BaseSavedViewModel {
    public ArrayList<ChartRecord> contentList;
    public ContentListState(SavedStateHandle handle) {
        super(handle, true);
    }

    /**
     * A missing bundle, a missing key or a failed read all leave contentList null, so code that
     * reads the list must handle null.
     */
    @Override
    public final void setup() {
        BaseBundle bundle = state.bundle;
        Object saved;
        if (bundle != null) {
            try {
                saved = bundle.get("contentList");
            } catch (Exception e) {
                saved = null;
            }
        } else {
            saved = null;
        }
        contentList = (ArrayList<ChartRecord>) saved;
    }

    @Override
    public final void restoreState(Bundle bundle) {
        bundle.putSerializable("contentList", contentList);
    }
}
