/*
 * Drives the simple optimiser as a user would. It types rows into the bar and piece charts in the
 * left drawer, starts the common optimisation from the right drawer and waits for results. It then
 * saves them through the save dialog and reads the stored record back. Drawers are opened and
 * closed without animation so each step takes effect at once. The activity is taken through pause,
 * stop and destroy at the end.
 */
package app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.excel.RecordStorage;
import app.model.CutProject;
import app.model.CutScheme;
import app.stubs.ArcStub04;
import ui.splash.Screens;

/**
 * The simple optimiser as the home menu opens it: bars and pieces typed in the left drawer, the
 * common optimization from the right drawer, then the result saved as a record.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleOptimizeActivityTest {

    @Test
    public void typedBarsAndPiecesAreOptimizedAndSavedAsARecord() throws Exception {
        ActivityController<ArcStub04> controller = Robolectric.buildActivity(ArcStub04.class).setup();
        SimpleOptimizeActivity activity = controller.get();
        // Runs work posted during setup before the drawers are touched.
        shadowOf(Looper.getMainLooper()).idle();

        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        Screens.typeRows(activity.rawChart, new String[][]{{"6000", "10"}});
        Screens.typeRows(activity.waitCutChart, new String[][]{{"2500", "2"}, {"1800", "3"}, {"1200", "2"}});
        activity.drawerLayout.closeDrawer(GravityCompat.START, false);
        // Closing the drawer leaves one blank per typed piece row, three in all.
        assertEquals(3, activity.blankList.size());

        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        activity.settingView.findViewById(R.id.setting_common).performClick();
        activity.drawerLayout.closeDrawer(GravityCompat.END, false);
        // The optimisation result arrives later. Polls up to 500 times, 10 ms apart, idling the
        // looper so posted results reach the adapter.
        for (int i = 0; i < 500 && activity.resultAdapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<CutScheme> schemes = activity.resultAdapter.getData();
        int bars = 0;
        for (CutScheme scheme : schemes) bars += scheme.repeatCount;
        // The pieces total 5000 + 5400 + 2400 = 12800, which needs at least 3 bars of 6000; the
        // result must use exactly 3.
        assertEquals(3, bars);
        // Once results are shown, the header text includes a percent sign.
        assertTrue(activity.headerTitle.getText().toString().contains("%"));

        activity.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_jalnovia_save_et)).setText("Frame");
        ((EditText) dialog.findViewById(R.id.dialog_jalnovia_synopsis_et)).setText("bars for the frame");
        // Confirming the dialog saves to storage, so loadRecords can read the record without
        // waiting.
        dialog.findViewById(R.id.btn_pos).performClick();

        List<CutProject> records = RecordStorage.loadRecords("");
        assertEquals(1, records.size());
        CutProject record = records.get(0);
        assertEquals("Frame", record.name);
        // The record is tagged as coming from the optimiser. Its first list entry keeps every
        // scheme and all three blanks.
        assertEquals(CutProject.SOURCE_OPTIMIZE, record.source);
        assertEquals(schemes.size(), record.list.get(0).schemeList.size());
        assertEquals(3, record.list.get(0).blankList.size());
        controller.pause().stop().destroy();
    }
}
