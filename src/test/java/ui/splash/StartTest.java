/*
 * Starts the app from its launcher intent under StartRunner, whose backend is reached through
 * jalnovia.api.url, and walks the screens with Screens: the consent dialog, the intro and the
 * tabbed IndexActivity. Robolectric only records a started activity, so next waits up to 20
 * seconds, letting the main looper run, for one to be recorded and then launches that intent
 * itself. Every launched screen stays open until the After method closes them all. Stored values,
 * PRIVACY_AGREE and showBackup in MMKV, are written directly to choose the path a launch takes.
 */
package ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.data.RecordStore;
import app.excel.PrefsHelper;
import app.index.IndexActivity;
import app.jalnovia.guide.GuideActivity;
import app.model.Material;

/** The start as the app runs it: launcher, splash, intro, main screen and its tabs. */
@RunWith(StartRunner.class)
public class StartTest {
    @After
    public void close() {
        Screens.closeAll();
    }

    private static Activity launch() throws Exception {
        return Screens.launch(Screens.launcherIntent(RuntimeEnvironment.getApplication()));
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = Screens.waitForNext(from, 20000);
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return Screens.launch(intent);
    }

    @Test
    public void firstStartGoesThroughTheIntroToTheTabsAndTheSecondStartStraightToThem() throws Exception {
        Activity splash = launch();
        // On this start the splash shows a consent dialog, and tapping Agree lets it go on to the
        // intro.
        assertTrue(Screens.tap(Screens.shownDialog().getWindow().getDecorView(), "Agree"));
        Activity intro = next(splash);
        assertTrue(intro instanceof GuideActivity);
        // Three Next taps, then Done on the slide that follows.
        for (int slide = 1; slide < 4; slide++) {
            assertTrue(Screens.tap(intro.getWindow().getDecorView(), "Next"));
        }
        assertTrue(Screens.tap(intro.getWindow().getDecorView(), "Done"));
        List<String> stock = new ArrayList<>();
        // The material records are read right after Done: an Aluminium bar of 6000 with count 9999
        // must be among them.
        for (Material material : RecordStore.getRecords()) {
            stock.add(material.name + " " + material.length + " " + material.count);
        }
        assertTrue(stock.toString(), stock.contains("Aluminium 6000 9999"));

        IndexActivity index = (IndexActivity) next(intro);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < index.tabLayout.getTabCount(); i++) {
            // Each tab is clicked through its view, and the looper is drained so the pager has
            // switched before its current item is read.
            index.tabLayout.getTabAt(i).view.performClick();
            Screens.idle();
            assertEquals(i, index.viewPager.getCurrentItem());
            // A tab's label is the first text in its custom view.
            tabs.add(Screens.texts(index.tabLayout.getTabAt(i).getCustomView()).get(0));
        }
        assertEquals(List.of("Home", "Material store", "Records", "Me"), tabs);

        // The second launch gets no consent tap, and the splash's next screen is IndexActivity
        // straight away.
        assertTrue(next(launch()) instanceof IndexActivity);
    }

    @Test
    public void refusedConsentClosesTheSplashAndGivenConsentIsStored() throws Exception {
        // Consent is cleared first, so this launch shows the dialog whatever an earlier test
        // stored.
        PrefsHelper.writeBoolean("PRIVACY_AGREE", false);
        Activity refused = launch();
        Dialog dialog = Screens.shownDialog();
        assertNotNull(dialog);
        assertTrue(Screens.tap(dialog.getWindow().getDecorView(), "Disagree"));
        assertTrue(refused.isFinishing());

        // The dialog shows again after the refusal. Agreeing then stores PRIVACY_AGREE as true.
        launch();
        assertTrue(Screens.tap(Screens.shownDialog().getWindow().getDecorView(), "Agree"));
        assertTrue(PrefsHelper.readBoolean("PRIVACY_AGREE", false));
    }

    @Test
    public void backUpReminderShowsOnlyAfterSevenDays() throws Exception {
        long day = 24 * 3600 * 1000L;
        // showBackup holds a time in milliseconds. Six days ago brings no reminder and eight days
        // ago brings one, so the threshold lies between the two.
        MMKV.defaultMMKV().encode("showBackup", System.currentTimeMillis() - 6 * day);
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        assertNull(Screens.shownDialog());

        MMKV.defaultMMKV().encode("showBackup", System.currentTimeMillis() - 8 * day);
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        Dialog reminder = Screens.shownDialog();
        assertNotNull(reminder);
        assertTrue(Screens.texts(reminder.getWindow().getDecorView()).toString().contains("backed up"));
    }

    @Test
    public void secondBackPressWithinTwoSecondsLeaves() throws Exception {
        // Set to now, showBackup keeps the reminder dialog out of the way of the back presses.
        MMKV.defaultMMKV().encode("showBackup", System.currentTimeMillis());
        IndexActivity index = (IndexActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // The first press leaves the screen open. A second press straight after finishes it.
        index.onBackPressed();
        assertFalse(index.isFinishing());
        index.onBackPressed();
        assertTrue(index.isFinishing());
    }
}
