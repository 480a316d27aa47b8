/*
 * Handles the Enter key (key code 66) on a chart row. If the row has a listener, the listener is
 * cast to the chart view and a task is posted to that chart's scroll view. Enter is always
 * consumed; other keys are not.
 */
package app.chart;

import android.view.KeyEvent;
import android.view.View;

import com.pritaria.jalnovia.widget.chart.ChartRowView;
import com.pritaria.jalnovia.widget.chart.ChartView;

import app.task.ChartRunnable;

public final class ChartViewKeyListener implements View.OnKeyListener {
  public final ChartRowView chart;

  public ChartViewKeyListener(ChartRowView chart) {
    this.chart = chart;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    ChartRowView widget=this.chart;
    boolean b=false;
    if(66==keyCode){
      ChartRowView.Listener listener = widget.listener;
      if(null!=listener){
        // The listener is assumed to be the ChartView; any other listener type throws a
        // ClassCastException here.
        ChartView chart = (ChartView) listener;
        chart.scrollView.post(new ChartRunnable(2, chart, widget));
      }
      b=true;
    }
    return b;
  }
}
