/*
 * Handles the Enter key (key code 66) on a glass chart row. If the row has a listener, the
 * listener is cast to the glass chart view and a DispatchRunnable is posted to its scroll view.
 * Enter is consumed even when no listener is set.
 */
package app.chart;

import android.view.KeyEvent;
import android.view.View;

import com.pritaria.jalnovia.widget.chart.GlassChartRowView;
import com.pritaria.jalnovia.widget.chart.GlassChartView;

import dispatch.DispatchRunnable;

public final class GlassChartKeyListener implements View.OnKeyListener {
  public final GlassChartRowView glassChart;

  public GlassChartKeyListener(GlassChartRowView glassChart) {
    this.glassChart = glassChart;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    GlassChartRowView widget=this.glassChart;
    boolean b=false;
    if(66==keyCode){
      GlassChartRowView.Listener listener = widget.listener;
      if(null!=listener){
        GlassChartView glassChart = (GlassChartView) listener;
        // Posting to the scroll view runs the task later on the UI thread instead of inside this
        // key callback.
        glassChart.scrollView.post(new DispatchRunnable(3, glassChart, widget));
      }
      b=true;
    }
    return b;
  }
}
