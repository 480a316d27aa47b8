/*
 * Serves two roles for DimenInputActivity: it writes the page state into the instance bundle, and
 * it opens a tapped row in the edit dialog.
 */
package app.dimen;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.excel.BundleStore;
import app.model.CutProject;
import app.model.ProductInfo;

public final class DimenStateSaver implements BundleStore.BundleWriter, BaseQuickAdapter.OnItemClickListener {

    public final DimenInputActivity activity;

    public DimenStateSaver(DimenInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void write(Bundle outState) {
        CutProject record = this.activity.recordInfo;
        if (record == null) {
            // The rows are copied into a new ArrayList so that putSerializable stores a
            // Serializable list, which onCreate casts back to ArrayList under "data".
            List<ProductInfo> dataList = this.activity.adapter.getData();
            ArrayList<ProductInfo> data = new ArrayList<>();
            data.addAll(dataList);
            outState.putSerializable("data", data);
        } else {
            outState.putSerializable("mRecordInfo", record);
        }
        outState.putBoolean("hasChange", this.activity.hasChange);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passing isNew false means the dialog updates the tapped ProductInfo in place instead of
        // appending a copy.
        this.activity.showEditDialog(this.activity.adapter.getData().get(position), false);
    }
}
