/*
 * Tests the cut patterns screen in two ways. The first test types a bar and its pieces into the
 * left drawer's charts, starts the search from the right drawer, polls until patterns arrive, and
 * then checks them and saves them as a record. The second test clears a piece's name, opens a new
 * activity, and checks that the typed pieces come back.
 */
package app.permutation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.chart.ChartRowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.excel.RecordStorage;
import app.model.CutProject;
import app.model.ChartItem;
import app.model.CutScheme;
import app.stubs.ArcStub28;
import ui.splash.Screens;

/**
 * The cut patterns screen as the home menu opens it: every pattern of a bar that leaves at most
 * the left setting (50 by default), then the patterns saved as a record.
 */
@RunWith(RobolectricTestRunner.class)
public class PermutationActivityTest {

    @Test
    public void thePatternsOfABarAreFoundAndSavedAsARecord() throws Exception {
        PermutationActivity activity = Robolectric.buildActivity(ArcStub28.class).setup().get();
        // Runs the queued start-up work on the main looper before anything is typed.
        shadowOf(Looper.getMainLooper()).idle();

        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // One bar row: length 6000, count 5.
        Screens.typeRows(activity.rawChart, new String[][]{{"6000", "5"}});
        // with kerf 3: three 1997s or two 2997s fill the bar; one of each leaves 1000
        Screens.typeRows(activity.waitCutChart, new String[][]{{"1997", "6"}, {"2997", "4"}});
        activity.drawerLayout.closeDrawer(GravityCompat.START, false);

        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        // The common-setting button starts the search. Its results arrive later, so the loop polls
        // up to 500 times at 10 ms, idling the main looper each time.
        activity.rightDrawerView.findViewById(R.id.setting_common).performClick();
        activity.drawerLayout.closeDrawer(GravityCompat.END, false);
        for (int i = 0; i < 500 && activity.adapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<CutScheme> patterns = activity.adapter.getData();
        // Each pattern fills the bar exactly: 3×(1997+3)=6000 and 2×(2997+3)=6000, so left is 0.
        // The mixed cut needs 1997+2997+6=5000 and leaves 1000, which is above 50.
        assertEquals(2, patterns.size());
        for (CutScheme pattern : patterns) {
            assertEquals(1, pattern.cutList.size());
            assertEquals(0, pattern.left);
        }
        assertEquals("Found 2 patterns", activity.totalFoundText.getText().toString());
        // no 45° mark; each pattern's row shows its pieces
        assertEquals(View.GONE, activity.headView.findViewById(R.id.jalnovia_head_title_45).getVisibility());
        // A 4000-pixel-tall layout binds both rows, so the view holder at position 1 can be found.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 4000);
        assertTrue(activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.calculate_scheme_tv).isShown());

        // The save menu opens a name dialog, and its positive button writes the record.
        activity.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_jalnovia_save_et)).setText("Shelves");
        dialog.findViewById(R.id.btn_pos).performClick();

        List<CutProject> records = RecordStorage.loadRecords("");
        assertEquals(1, records.size());
        assertEquals("Shelves", records.get(0).name);
        assertEquals(CutProject.SOURCE_PERMUTATION, records.get(0).source);
        // The saved record's first entry holds both patterns found.
        assertEquals(2, records.get(0).list.get(0).schemeList.size());
    }

    @Test
    public void aPieceWhoseNameWasClearedIsShownOnReopening() {
        PermutationActivity activity = Robolectric.buildActivity(ArcStub28.class).setup().get();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        Screens.typeRows(activity.rawChart, new String[][]{{"6000", "5"}});
        Screens.typeRows(activity.waitCutChart, new String[][]{{"1997", "6"}, {"2997", "4"}});
        ((ChartRowView) activity.waitCutChart.rowContainer.getChildAt(0)).nameEdit.setText("");
        activity.drawerLayout.closeDrawer(GravityCompat.START, false);

        PermutationActivity again = Robolectric.buildActivity(ArcStub28.class).setup().get();
        List<ChartItem> pieces = again.waitCutChart.getContentList();
        assertEquals(2, pieces.size());
        assertEquals(1997, pieces.get(0).length);
    }
}
