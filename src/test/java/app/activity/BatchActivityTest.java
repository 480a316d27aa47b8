/*
 * Fills two rows of the batch screen ArcStub20 and recreates it as a rotation would. It then saves
 * through the toolbar menu and reads the pieces back from the result intent.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.chart.ChartRowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.model.Blank;
import app.stubs.ArcStub20;
import ui.splash.Screens;

/** Entering pieces in rows: a new row follows each filled one, the rows survive a rotation, save returns them. */
@RunWith(RobolectricTestRunner.class)
public class BatchActivityTest {
    /**
     * Rows are the children of the chart's row container, in screen order.
     */
    private static ChartRowView row(BatchActivity activity, int i) {
        return (ChartRowView) activity.chartView.rowContainer.getChildAt(i);
    }

    @Test
    public void rowsSurviveRotationAndSaveReturnsThePieces() {
        ActivityController<ArcStub20> controller = Robolectric.buildActivity(ArcStub20.class).setup();
        BatchActivity activity = controller.get();
        row(activity, 0).lengthEdit.setText("2000");
        row(activity, 0).countEdit.setText("4");
        row(activity, 1).lengthEdit.setText("1500");
        row(activity, 1).countEdit.setText("3");

        // recreate builds a new activity instance, so the rows are read from the one it returns;
        // Screens.idle runs pending main-thread work before they are read.
        activity = controller.recreate().get();
        Screens.idle();
        assertEquals("1500", row(activity, 1).lengthEdit.getText().toString());

        activity.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        // Saving sets result code 1642 and puts the rows as an ArrayList of Blank under extra "a";
        // the two filled rows give two pieces, the first labelled "A-1".
        assertEquals(1642, shadowOf(activity).getResultCode());
        ArrayList<Blank> pieces = (ArrayList<Blank>) shadowOf(activity).getResultIntent().getSerializableExtra("a");
        assertEquals(2, pieces.size());
        assertEquals("A-1", pieces.get(0).bianHao);
        assertEquals(1500, pieces.get(1).length);
        assertEquals(3, pieces.get(1).count);
    }
}
