package app.glass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.Blank;
import app.model.Material;
import app.model.Placement;
import app.model.PlanResult;
import app.stubs.ArcStub22;
import ui.splash.Screens;

/**
 * The glass screen's common optimization, as the settings drawer starts it: the pieces are packed
 * on the sheet when the drawer closes, and each placement carries its piece's number. "Go on"
 * searches on from the shown plan until Stop.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassOptimizationTest {
    @After
    public void close() {
        Screens.closeAll();
    }

    private static void optimize(GlassMainActivity activity, int button) {
        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        activity.settingView.findViewById(button).performClick();
        // The drawer's slide ends closed.
        activity.drawerLayout.closeDrawer(GravityCompat.END, false);
    }

    // Two doors and two shelves on one sheet: 45.686643...% of it, which the shown rate (a
    // float) rounds down.
    private static GlassMainActivity packed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub22.class).putExtra("b", true);
        GlassMainActivity activity = (GlassMainActivity) Screens.launch(intent);
        shadowOf(Looper.getMainLooper()).idle();

        Material sheet = new Material("sheet", 2440, 1);
        sheet.id = 7L;
        sheet.width = 1220;
        activity.materialFragment.setMaterials(new ArrayList<>(Arrays.asList(sheet)));
        Blank door = new Blank("A", 1000, 2);
        door.width = 500;
        Blank shelf = new Blank("B", 600, 2);
        shelf.width = 300;
        activity.blankFragment.setBlanks(Arrays.asList(door, shelf), true);
        shadowOf(Looper.getMainLooper()).idle();

        optimize(activity, R.id.setting_common);
        for (int i = 0; i < 500 && activity.schemeFragment.adapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void commonOptimizationPacksThePiecesWhenTheDrawerCloses() throws Exception {
        GlassMainActivity activity = packed();
        List<PlanResult> plans = activity.schemeFragment.adapter.getData();
        assertEquals(1, plans.size());
        Set<String> numbers = new HashSet<>();
        int pieces = 0;
        for (Placement placement : plans.get(0).infos) {
            numbers.add(placement.bianhao);
            pieces += placement.row * placement.column;
        }
        assertEquals(new HashSet<>(Arrays.asList("A", "B")), numbers);
        assertEquals(4, pieces);
        // the header: no 45° mark, and the pieces are counted as pieces
        assertEquals(View.GONE, activity.schemeFragment.headerView.findViewById(R.id.jalnovia_head_title_45).getVisibility());
        assertTrue(activity.schemeFragment.contentView.getText().toString().contains("Pieces: 4 pcs"));
    }

    @Test
    public void goOnSearchesUntilItBeatsTheShownRateOrIsStopped() throws Exception {
        GlassMainActivity activity = packed();
        List<PlanResult> shown = activity.schemeFragment.adapter.getData();
        optimize(activity, R.id.setting_goon);
        Dialog progress = ShadowDialog.getLatestDialog();
        // No plan beats one sheet, so the search runs on past its tries.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progress.isShowing());

        progress.findViewById(R.id.stop_btn).performClick();
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        assertEquals(shown.get(0).rate, activity.schemeFragment.adapter.getData().get(0).rate, 0);
    }
}
