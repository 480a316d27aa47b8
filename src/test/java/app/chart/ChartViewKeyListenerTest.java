/*
 * Uses a plain Activity as the host, so only the chart's own row and key handling is exercised.
 * The row count is taken before typing, so the appended row's index is known.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.pritaria.jalnovia.widget.chart.ChartRowView;
import com.pritaria.jalnovia.widget.chart.ChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Enter in a filled table row's last field goes on to the row that filling it added. */
@RunWith(RobolectricTestRunner.class)
public class ChartViewKeyListenerTest {
    @Test
    public void enterOnAFilledRowFocusesTheNewLastRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChartView chart = new ChartView(activity, null);
        chart.initView();
        activity.setContentView(chart);
        // Filling the last row must append exactly one row, so the new row sits at index rows.
        int rows = chart.rowContainer.getChildCount();
        ChartRowView row = (ChartRowView) chart.rowContainer.getChildAt(rows - 1);
        row.nameEdit.setText("A");
        row.lengthEdit.setText("1200");
        row.countEdit.setText("2");
        assertEquals(rows + 1, chart.rowContainer.getChildCount());

        row.countEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Drains the main looper so any posted focus change has run before focus is checked.
        shadowOf(Looper.getMainLooper()).idle();

        ChartRowView last = (ChartRowView) chart.rowContainer.getChildAt(rows);
        assertTrue(last.lengthEdit.hasFocus());
    }
}
