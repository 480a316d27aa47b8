/*
 * Checks that pressing Enter in the width field of the second of three glass chart rows moves
 * focus to the last row's getTwo field once the main looper has run. The chart's content view,
 * scroll view and row container are set by hand from view_glass_chart before any row is added, and
 * the rows are read back from rowContainer by position.
 */
package dispatch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.chart.GlassChartRowView;
import com.pritaria.jalnovia.widget.chart.GlassChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Enter in a glass chart row's last field posts DispatchRunnable 3: from the second-to-last row
 * the focus goes to the last row's length field, where the next piece is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassChartFocusTest {
    private static void enter(GlassChartRowView row) {
        // Only the key-down is sent. The looper is then drained so that a focus change posted by
        // the key handler runs before focus is checked.
        row.widthEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enterOnTheRowBeforeTheLastMovesFocusToTheLastRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built as GlassBatchActivity builds its chart.
        GlassChartView chart = new GlassChartView(activity, null);
        chart.addView(chart.contentView = (LinearLayout) View.inflate(activity, R.layout.view_glass_chart, null));
        chart.scrollView = chart.contentView.findViewById(R.id.chart_scroll);
        chart.rowContainer = chart.contentView.findViewById(R.id.chart_root);
        activity.setContentView(chart);
        chart.addRow(true);
        chart.addRow(false);
        chart.addRow(false);
        GlassChartRowView second = (GlassChartRowView) chart.rowContainer.getChildAt(1);
        GlassChartRowView last = (GlassChartRowView) chart.rowContainer.getChildAt(2);

        // Focus must start in that row's width field, where Enter is pressed.
        second.widthEdit.requestFocus();
        enter(second);
        assertTrue(last.getTwo().hasFocus());
    }
}
