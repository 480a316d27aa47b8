/*
 * Drives the records page of the index screen under Robolectric. save writes records to disk, and
 * the screen is then built. shown keeps calling Screens.idle until the fragment's adapter holds
 * the expected number of rows, then lays the list out. The first test taps each row and checks
 * which activity class the started intent names, narrows the list by search, and deletes one
 * record through its confirmation dialog. The second stores a recent result in preferences and
 * checks that it stays first and outlives delete-all. Each test unregisters the fragment from the
 * default EventBus when it ends.
 */
package app.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.global.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.pritaria.jalnovia.app.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.excel.BackupUtil;
import app.excel.PrefsHelper;
import app.excel.RecordStorage;
import app.index.IndexActivity;
import app.model.CutProject;
import app.stubs.ArcStub12;
import app.stubs.ArcStub17;
import app.stubs.ArcStub22;
import app.stubs.ArcStub28;
import app.stubs.ArcStub30;
import ui.splash.Screens;

/**
 * The records tab of the main screen (ArcStub12, page 3): the saved records are listed, a tap
 * opens each by its kind, the search keeps the matching ones and a confirmed delete drops the file.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {

    /**
     * Shared by both tests and advanced on every save, so each record gets a distinct file name
     * even when several are saved within one millisecond.
     */
    private static long saved = System.currentTimeMillis();

    // A record's file is named by the time it was saved, in milliseconds.
    private static File save(String name, String source, boolean patterns) {
        CutProject record = new CutProject();
        record.name = name;
        record.synopsis = "s " + name;
        record.time = "2026-12-16";
        // Post-increment: if saved is 1000, the file is named "1000" and the next record gets
        // "1001".
        record.fileName = String.valueOf(saved++);
        record.source = source;
        // A list here rather than null changes which screen a tap opens: Frames and Linear share a
        // source, but Frames opens ArcStub17 while Linear opens ArcStub30.
        record.patternList = patterns ? new ArrayList<>() : null;
        // Records go into a "record" folder under BackupUtil.getRandomDir(), and mkdirs makes sure
        // that folder exists before writeRecord is handed a file in it.
        File dir = new File(BackupUtil.getRandomDir(), "record");
        dir.mkdirs();
        File file = new File(dir, record.fileName);
        RecordStorage.writeRecord(record, file, false);
        return file;
    }

    /**
     * Polls at most 100 times, 20 ms apart (about two seconds), calling Screens.idle each round.
     * It stops once the adapter holds exactly rows items, and falls through without failing if the
     * count never matches, leaving that to the caller's assertions.
     */
    private static RecyclerView shown(RecordFragment fragment, int rows) throws InterruptedException {
        for (int i = 0; i < 100 && fragment.adapter.getData().size() != rows; i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        RecyclerView list = fragment.recyclerView;
        // Measuring and laying out at 1080 by 2400 gives the list real child views, which the
        // later lookups and clicks need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list;
    }

    /**
     * Returns the class name of the activity a tap on the named row starts. getNextStartedActivity
     * removes the intent it returns, so each call sees only its own launch.
     */
    private static String opened(IndexActivity activity, RecordFragment fragment, String name) {
        View row = Screens.find(fragment.recyclerView, name);
        // Climbs from the matching text view up to the recycler's direct child, so the click lands
        // on the row itself.
        while (row.getParent() != fragment.recyclerView) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void listOpenSearchAndDeleteRecords() throws InterruptedException {
        save("Linear", "gvd", false);
        save("Glass", "vsa", false);
        save("Sheet", "nfu", false);
        save("Combos", "gtsas", false);
        // Frames is the only record saved with patterns, and its file is kept so the delete can
        // later be checked on disk.
        File frames = save("Frames", "gvd", true);
        IndexActivity activity = Robolectric.buildActivity(ArcStub12.class).setup().get();
        activity.viewPager.setCurrentItem(2);
        // Index 2 is the third page, the one the pager was just moved to.
        RecordFragment fragment = (RecordFragment) activity.fragments.get(2);
        shown(fragment, 5);
        List<String> texts = Screens.texts(fragment.recyclerView);
        assertTrue(texts.contains("Linear"));
        // "s Frames" is the synopsis built in save, so rows show the synopsis as well as the name.
        assertTrue(texts.contains("s Frames"));

        assertEquals(ArcStub30.class.getName(), opened(activity, fragment, "Linear"));
        // Glass and Sheet have different sources yet both open ArcStub22, so more than one source
        // leads to the same screen.
        assertEquals(ArcStub22.class.getName(), opened(activity, fragment, "Glass"));
        assertEquals(ArcStub22.class.getName(), opened(activity, fragment, "Sheet"));
        assertEquals(ArcStub28.class.getName(), opened(activity, fragment, "Combos"));
        assertEquals(ArcStub17.class.getName(), opened(activity, fragment, "Frames"));

        fragment.searchEdit.setText("Fram");
        fragment.searchButton.performClick();
        // The search "Fram" leaves only Frames, so one row is awaited.
        RecyclerView list = shown(fragment, 1);
        assertEquals("Frames", ((CutProject) fragment.adapter.getData().get(0)).name);

        // Only one record is shown, so this delete button belongs to Frames.
        list.getChildAt(0).findViewById(R.id.record_item_del).performClick();
        Screens.idle();
        // one record is deleted: the dialog asks for no more
        assertFalse(Screens.texts(Screens.shownDialog().getWindow().getDecorView()).toString().contains(activity.getString(R.string.sure_delete_all)));
        Screens.tap(Screens.shownDialog().getWindow().getDecorView(), activity.getString(R.string.yes));
        // The adapter is already empty right after the tap, but the file is removed later, so the
        // loop waits up to about two seconds for it.
        assertEquals(0, fragment.adapter.getData().size());
        for (int i = 0; i < 100 && frames.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(frames.exists());
        // Four of the five saved records remain.
        assertEquals(4, RecordStorage.loadRecords("").size());
        // Without this, the fragment would stay registered and could receive events posted by the
        // next test.
        EventBus.getDefault().unregister(fragment);
    }

    @Test
    public void theLastResultComesFirstAndOutlivesDeletingAll() throws InterruptedException {
        save("Linear", "gvd", false);
        CutProject recent = new CutProject();
        // The recent entry is not a file: it is stored as JSON under the "record_recent"
        // preference key, using MyApp.gson.
        recent.fileName = "record_recent";
        recent.name = RuntimeEnvironment.getApplication().getString(R.string.record_recent);
        recent.synopsis = "";
        recent.time = "2026-12-16";
        PrefsHelper.preferences.edit().putString("record_recent", MyApp.gson.toJson(recent)).apply();
        // The pager is not moved here, yet the third fragment still loads its rows.
        IndexActivity activity = Robolectric.buildActivity(ArcStub12.class).setup().get();
        RecordFragment fragment = (RecordFragment) activity.fragments.get(2);
        // Two rows are awaited: the recent entry and Linear.
        RecyclerView list = shown(fragment, 2);
        assertEquals(recent.name, ((CutProject) fragment.adapter.getData().get(0)).name);
        // The recent row has no delete button, while the saved record's row has one.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.record_item_del).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.record_item_del).getVisibility());

        // record_btn opens a dialog, and tapping its record_delete entry removes the saved
        // records.
        fragment.getView().findViewById(R.id.record_btn).performClick();
        Screens.idle();
        Screens.tap(Screens.shownDialog().getWindow().getDecorView(), activity.getString(R.string.record_delete));
        // One row is left, and it is still the recent entry.
        shown(fragment, 1);
        assertEquals(1, fragment.adapter.getData().size());
        assertEquals(recent.name, ((CutProject) fragment.adapter.getData().get(0)).name);
        EventBus.getDefault().unregister(fragment);
    }
}
