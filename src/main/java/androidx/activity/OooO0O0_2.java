package androidx.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.pritaria.jalnovia.widget.BillingClientHelper;
import com.pritaria.jalnovia.widget.chart.GlassChartRowView;
import com.pritaria.jalnovia.widget.chart.GlassChartView;

import java.util.ArrayList;

import app.activity.BatchActivity;
import app.chart.ChartRecord;
import app.glass.GlassBatchActivity;
import app.permutation.PermutationActivity;

/**
 * The app's other posted runnables, told apart by the kind its poster passes with the target:
 * rows restored after recreation (9 batch entry, 13 glass batch entry), the glass screen's float
 * button laid out (12), the permutation screen's left tip fading like the right one (14), and
 * the billing client's delayed reconnect (15).
 */
public final class OooO0O0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public OooO0O0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                BatchActivity activity = (BatchActivity) target;
                activity.chartView.fillRows(activity.viewModel.contentList);
                break;
            }
            case 13: {
                // the glass chart has no fillRows: its rows (with widths) are refilled the same way
                GlassBatchActivity activity = (GlassBatchActivity) target;
                GlassChartView chartView = activity.chartView;
                ArrayList<ChartRecord> rows = activity.viewModel.contentList;
                if (rows == null || rows.isEmpty()) {
                    break;
                }
                for (int i = 0; i < rows.size(); i++) {
                    GlassChartRowView row = (GlassChartRowView) chartView.rowContainer.getChildAt(i);
                    if (row == null) {
                        continue;
                    }
                    row.removeFlag = false;
                    ChartRecord record = rows.get(i);
                    row.nameEdit.setText(record.nameText);
                    row.lengthEdit.setText(record.lengthText);
                    row.widthEdit.setText(record.widthText);
                    row.countEdit.setText(record.countText);
                    row.nameEdit.setHint(record.nameHint);
                    row.lengthEdit.setHint(record.lengthHint);
                    row.widthEdit.setHint(record.widthHint);
                    row.countEdit.setHint(record.countHint);
                    if (i == rows.size() - 1) {
                        row.getTwo().requestFocus();
                    } else {
                        chartView.addRow(false);
                    }
                }
                break;
            }
            case 14: {
                // a second later than the right tip, the left tip starts fading in and out too,
                // until the screen is destroyed
                if (((PermutationActivity) target).isDestroyed()) {
                    break;
                }
                ObjectAnimator alpha = ObjectAnimator.ofFloat(((PermutationActivity) target).leftTipsView, "alpha", 0.0f, 1.0f);
                alpha.setDuration(1000L);
                alpha.setRepeatCount(ValueAnimator.INFINITE);
                alpha.setRepeatMode(ValueAnimator.REVERSE);
                alpha.start();
                ((PermutationActivity) target).leftTipsAlpha = alpha;
                break;
            }
            case 15: {
                // the billing reconnect delay is over: connect again
                BillingClientHelper helper = (BillingClientHelper) target;
                helper.billingClient.OooOoOO(helper);
                break;
            }
            default:
                break;
        }
    }
}
