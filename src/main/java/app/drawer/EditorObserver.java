/*
 * Reacts to activity data changes and writes chart rows into a Bundle. With kind 1 it receives a
 * list of cut schemes and sets each one's countLeft to -1. It then summarizes them into the header
 * texts, replaces the result list, hides the loading dialog and toasts success. Any other kind
 * expects a DialogInfo and shows it as a single-button dialog.
 */
package app.drawer;

import app.util.DensityUtils;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.DialogInfo;

import app.model.CutScheme;

import app.material2.CalculateSettings;

import app.excel.BundleStore;
import app.excel.LoadingDialog;
import app.excel.ResourceHelper;

import app.dialog2.BaseDialog;

import app.chart.ChartRecord;


public final class EditorObserver implements Observer, BundleStore.BundleWriter {

    public final int kind;

    public final SimpleOptimizeActivity activity;

    public EditorObserver(SimpleOptimizeActivity drawerActivity, int n) {
        kind = n;
        activity = drawerActivity;
    }

    @Override
    public void write(Bundle bundle) {
        ArrayList<ChartRecord> list1 = activity.rawChart.getRowData();

        ArrayList<ChartRecord> list2 = activity.waitCutChart.getRowData();

        // Raw rows go under "material" and waiting-cut rows under "blank", and a reader has to use
        // the same keys to get them back.
        bundle.putSerializable("material", list1);
        bundle.putSerializable("blank", list2);
    }

    @Override
    public void onChanged(Object object) {
        switch (kind) {
            case 1: {
                List list = (List) object;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ((CutScheme) iterator.next()).countLeft = -1;
                }
                // summarize runs first because the two header lines below read rateText and
                // infoText from the same tracker.
                activity.pageTracker.summarize("", list);
                activity.headerTitle.setText(activity.pageTracker.rateText);
                activity.headerContent.setText(activity.pageTracker.infoText);
                // The 45 title row is shown or hidden again on every result, following the global
                // setting at that moment.
                if (CalculateSettings.instance.is45) {
                    activity.headerView.findViewById(R.id.jalnovia_head_title_45).setVisibility(View.VISIBLE);
                } else {
                    activity.headerView.findViewById(R.id.jalnovia_head_title_45).setVisibility(View.GONE);
                }
                // Clearing before adding replaces the previous run's results instead of appending
                // to them.
                activity.resultAdapter.getData().clear();
                activity.resultAdapter.addData(list);
                LoadingDialog.Holder.instance.dismiss();
                DensityUtils.showToast(ResourceHelper.getString2(R.string.calculate_success));
                break;
            }
            default: {
                // Every kind other than 1 assumes a DialogInfo, and any other value type throws
                // ClassCastException here.
                DialogInfo info = (DialogInfo) object;
                BaseDialog dialog = new BaseDialog(activity);
                dialog.init();
                dialog.setContent(info.msg);
                dialog.setSingle(info.singItem, null);
                dialog.show();
            }
        }
    }
}
