package app.ui;

import com.pritaria.jalnovia.data.AppDatabase;

import java.util.List;

import app.auth.AuthUtils;
import app.data.RecordStore;
import app.db.dao.MaterialDao;
import app.excel.AppUtils;
import app.material.MaterialStoreFragment;
import app.model.Material;
import app.util.DensityUtils;

public final class MultiTypeHandler {
    public Object payload; // state used by the behaviour that kind selects
    public int kind;

    /**
     * The caller must pair payload with a kind that fits the methods later called on it.
     */
    public MultiTypeHandler(Object o, int kind) {
        this.payload = o;
        this.kind = kind;
    }

    /**
     * Payload is the fragment. finishRefresh runs on both paths so the refresh indicator always
     * stops. A null list keeps the old adapter contents and shows a toast.
     */
    public final void updateList() {
        List<Material> list = RecordStore.getRecords();
        if (list != null) {
            MaterialStoreFragment mf = (MaterialStoreFragment) payload;
            mf.searchView.setData(list);
            // Clearing first replaces the list instead of appending to it.
            mf.adapter.getData().clear();
            mf.adapter.addData(list);
            mf.refreshLayout.finishRefresh();
        } else {
            DensityUtils.showToast(com.pritaria.jalnovia.global.R.string.no_data);
            ((MaterialStoreFragment) payload).refreshLayout.finishRefresh();
        }
    }

    /**
     * Empty text reloads everything. Otherwise the search is limited to the current user's uid.
     * Unlike updateList, searchView data is left as it was.
     */
    public final void refreshList(String text) {
        boolean hasText = AppUtils.isNotBlank(text);
        MaterialDao dao = AppDatabase.companion.getInstance().materialDao();
        List results = hasText
                ? dao.queryByPhoneAndName(AuthUtils.getUid(), text)
                : RecordStore.getRecords();
        if (results != null) {
            MaterialStoreFragment search = (MaterialStoreFragment) payload;
            search.adapter.getData().clear();
            search.adapter.addData(results);
            search.refreshLayout.finishRefresh();
        } else {
            DensityUtils.showToast(com.pritaria.jalnovia.global.R.string.no_data);
            ((MaterialStoreFragment) payload).refreshLayout.finishRefresh();
        }
    }

}
