/*
 * Launches the home screen and checks each tile by the activity intent it starts. It also checks
 * the first-time prompt on Linear cut, and that the grid lists a saved scheme and deletes it on a
 * long press. The public home() is the entry point other tests use to reach this screen.
 */
package app.jalnovia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.dimen.DimenInputActivityTest;
import app.excel.BackupUtil;
import app.excel.PrefsHelper;
import app.index.IndexActivity;
import app.stubs.ArcStub04;
import app.stubs.ArcStub06;
import app.stubs.ArcStub22;
import app.stubs.ArcStub28;
import app.stubs.ArcStub30;
import app.stubs.ArcStub32;
import app.stubs.ArcStub33;
import app.stubs.ArcStub34;
import ui.splash.Screens;

/**
 * The home tab's tiles open their screens; the linear cut asks once whether to watch the tutorial;
 * the grid lists the saved schemes, and a long press deletes one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @After
    public void close() {
        Screens.closeAll();
    }

    public static IndexActivity home() throws Exception {
        // Writes the current time under the MMKV key "showBackup" before every launch, so every
        // test that enters through home() starts with it set.
        MMKV.defaultMMKV().encode("showBackup", System.currentTimeMillis());
        return (IndexActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
    }

    private static String opened(IndexActivity index, String tile) {
        // Taps by visible text; the tile name is the failure message.
        assertTrue(tile, Screens.tap(index.getWindow().getDecorView(), tile));
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // the next tile's screen.
        Intent next = shadowOf(index).getNextStartedActivity();
        assertNotNull(tile + " opened nothing", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        IndexActivity index = home();
        // Glass and Sheet both open ArcStub22.
        assertEquals(ArcStub22.class.getName(), opened(index, "Glass"));
        assertEquals(ArcStub22.class.getName(), opened(index, "Sheet"));
        assertEquals(ArcStub04.class.getName(), opened(index, "Simple"));
        assertEquals(ArcStub28.class.getName(), opened(index, "Combination"));
        assertEquals(ArcStub32.class.getName(), opened(index, "Triangle"));
        assertEquals(ArcStub33.class.getName(), opened(index, "Arc"));
        assertEquals(ArcStub34.class.getName(), opened(index, "Pattern editor"));
        assertEquals(ArcStub06.class.getName(), opened(index, "Feedback"));
    }

    @Test
    public void linearCutOffersTheTutorialOnlyTheFirstTime() throws Exception {
        IndexActivity index = home();
        assertTrue(Screens.tap(index.getWindow().getDecorView(), "Linear cut"));
        // The first Linear cut tap starts no screen; it shows a prompt.
        assertNull(shadowOf(index).getNextStartedActivity());
        Dialog prompt = Screens.shownDialog();
        assertTrue(Screens.tap(prompt.getWindow().getDecorView(), "Not now"));
        assertEquals(ArcStub30.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        // Declining leaves GUIDE_CALCULATE false, yet the next tap opens the screen without the
        // prompt.
        assertFalse(PrefsHelper.readBoolean("GUIDE_CALCULATE", false));

        assertEquals(ArcStub30.class.getName(), opened(index, "Linear cut"));
    }

    @Test
    public void theGridListsTheSavedSchemesAndALongPressDeletesOne() throws Exception {
        assertFalse(Screens.texts(home().getWindow().getDecorView()).contains("Custom pattern"));
        // Closes the first home screen so the next home() launches a fresh one that reads the
        // saved scheme.
        Screens.closeAll();
        DimenInputActivityTest.saveScheme();
        View root = home().getWindow().getDecorView();
        assertTrue(Screens.texts(root).contains("Custom pattern"));

        // A long press on the saved item "Win" asks for confirmation.
        Screens.find(root, "Win").performLongClick();
        assertTrue(Screens.tap(Screens.shownDialog().getWindow().getDecorView(), "OK"));
        // Lets the deletion and the grid refresh run.
        Screens.idle();
        assertNull(Screens.find(root, "Win"));
        assertNull(Screens.find(root, "Custom pattern"));
        // Both stored files for group -1000 are removed, along with the grid entries.
        assertFalse(new File(BackupUtil.getRandomDir(), "scheme_record/-1000").exists());
        assertFalse(new File(BackupUtil.getRandomDir(), "pattern_record/-1000").exists());
    }
}
