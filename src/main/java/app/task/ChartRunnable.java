package app.task;

import android.view.View;

import com.pritaria.jalnovia.widget.chart.ChartRowView;
import com.pritaria.jalnovia.widget.chart.ChartView;

/**
 * Posted when Enter is pressed in a chart row (kind 2, ChartViewKeyListener): scrolls the chart to
 * its end and moves the focus on to the last row, as DispatchRunnable kind 3 does for the glass
 * chart.
 */
public final class ChartRunnable implements Runnable {
    public final int kind;
    public final ChartView chart;
    public final ChartRowView row;

    public ChartRunnable(int kind, ChartView chart, ChartRowView row) {
        this.kind = kind;
        this.chart = chart;
        this.row = row;
    }

    @Override
    public final void run() {
        chart.scrollView.fullScroll(View.FOCUS_DOWN);
        int count = chart.rowContainer.getChildCount();
        int index = chart.rowContainer.indexOfChild(row);
        ChartRowView target = row;
        if (index != count - 1) {
            if (index != count - 2) {
                return;
            }
            target = (ChartRowView) chart.rowContainer.getChildAt(count - 1);
        }
        target.getTwo().requestFocus();
    }
}
