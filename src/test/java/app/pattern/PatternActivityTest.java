/*
 * Tests the two pattern list screens against a local backend. Each test starts the backend, builds
 * the activity with its scheme extra and waits until the adapter holds the expected count. It then
 * works the toolbar's setting menu and each row's menu through the drop-down list. row finds the
 * root view of a list row, and choose taps an entry in the drop-down that is showing. The teardown
 * resets the static PatternSettings layout flags, which outlive an activity, and stops the backend
 * if a test started one.
 */
package app.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.account.Backend;
import app.dimen.DimenInputActivityTest;
import app.excel.BackupUtil;
import app.excel.PatternSettings;
import app.model.ProductInfo;
import app.stubs.ArcStub07;
import app.stubs.ArcStub13;
import app.stubs.ArcStub34;
import standin.LocalBackend;
import ui.splash.Screens;

/**
 * The pattern lists that the dimension screen opens: the online ones of a scheme (ArcStub13,
 * "fsae") and the user's own (ArcStub07, "sdf"); the toolbar switches small, big and nine-grid
 * rows, a tap returns the pattern, a row's menu copies or edits it in the formula editor, or
 * deletes a stored one; one picked from the online list (the backend's own, or those put for the
 * scheme) is added and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternActivityTest {
    private LocalBackend backend;

    @After
    public void stop() {
        // Both flags are static, so the layout a test picks would otherwise carry into the next
        // test's activity.
        PatternSettings.patternNine = false;
        PatternSettings.setPatternBig(false);
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Lays the list out so its rows bind, finds the view showing the text, and then climbs parents
     * until it reaches the list's direct child, the row root that holds the click and the update
     * button.
     */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = Screens.find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the entry at this position of the drop-down list that is showing. */
    private static void choose(int position) {
        // The latest popup is the drop-down just opened; its ListView may be wrapped in other
        // groups, so the loop descends through first children until it reaches the ListView.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(content instanceof ListView)) {
            content = ((ViewGroup) content).getChildAt(0);
        }
        ((ListView) content).performItemClick(null, position, position);
        Screens.idle();
    }

    @Test
    public void onlinePatternsInBigRowsReturnTheTappedOne() throws Exception {
        backend = Backend.start();
        // Puts two patterns for scheme 5, the same number passed as "fsae" below, so the list
        // waits for two.
        backend.putPatterns(5, "[{\"name\":\"Door\",\"attributes\":[],\"blanks\":[]},{\"name\":\"Gate\",\"attributes\":[],\"blanks\":[]}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub13.class);
        intent.putExtra("fsae", 5);
        PatternActivity activity = Robolectric.buildActivity(ArcStub13.class, intent).setup().get();
        DimenInputActivityTest.waitFor(() -> activity.adapter.getData().size() == 2);

        activity.toolbar.getMenu().performIdentifierAction(R.id.setting, 0);
        // Entry 1 of the setting menu turns on the big rows; in the other test, entry 2 switches
        // to the nine-grid.
        choose(1);
        assertTrue(PatternSettings.patternBig);
        // Waits for both patterns again after the layout switch.
        DimenInputActivityTest.waitFor(() -> activity.adapter.getData().size() == 2);
        row(activity.recyclerView, "Door").findViewById(R.id.update).performClick();
        // Entry 0 of a row's menu starts ArcStub34 with the pattern in "a" and the scheme number
        // in "b".
        choose(0);
        Intent copy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArcStub34.class.getName(), copy.getComponent().getClassName());
        assertEquals("Door", ((ProductInfo) copy.getSerializableExtra("a")).name);
        assertEquals(5, copy.getIntExtra("b", 0));
        row(activity.recyclerView, "Gate").performClick();
        // Tapping a row finishes with result code 1555 and the pattern in "vas".
        assertEquals(1555, shadowOf(activity).getResultCode());
        assertEquals("Gate", ((ProductInfo) shadowOf(activity).getResultIntent().getSerializableExtra("vas")).name);
    }

    @Test
    public void ownPatternsInNineGridAndDelete() throws Exception {
        backend = Backend.start();
        // After saveScheme, the own list for -1000 holds one pattern, "Window", which the test
        // later edits and deletes.
        DimenInputActivityTest.saveScheme();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub07.class);
        // The same -1000 comes back as "b" when editing and as "fsae" when opening the online
        // list.
        intent.putExtra("sdf", -1000);
        PatternActivity2 activity = Robolectric.buildActivity(ArcStub07.class, intent).setup().get();
        DimenInputActivityTest.waitFor(() -> activity.adapter.getData().size() == 1);

        activity.toolbar.getMenu().performIdentifierAction(R.id.setting, 0);
        choose(2);
        assertTrue(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        DimenInputActivityTest.waitFor(() -> activity.adapter.getData().size() == 1);

        row(activity.recyclerView, "Window").findViewById(R.id.update).performClick();
        choose(0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArcStub34.class.getName(), edit.getComponent().getClassName());
        assertEquals(-1000, edit.getIntExtra("b", 0));
        activity.addButton.performClick();
        ShadowActivity.IntentForResult online = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ArcStub13.class.getName(), online.intent.getComponent().getClassName());
        assertEquals(-1000, online.intent.getIntExtra("fsae", 0));
        // the online list holds the backend's patterns as it ships them
        PatternActivity shop = Robolectric.buildActivity(ArcStub13.class, online.intent).setup().get();
        // Nothing was put for -1000, so the online list shows the backend's own three patterns.
        DimenInputActivityTest.waitFor(() -> shop.adapter.getData().size() == 3);
        row(shop.recyclerView, "Shelf").performClick();
        // Feeds the online screen's result back into the own list as if it had returned, which
        // adds Shelf and makes two rows.
        shadowOf(activity).receiveResult(online.intent, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
        assertEquals(2, activity.adapter.getData().size());
        File stored = new File(BackupUtil.getRandomDir(), "pattern_record/Shelf");
        // The Shelf file is written in the background, so the test waits for it to appear.
        DimenInputActivityTest.waitFor(stored::exists);
        assertTrue(stored.exists());

        row(activity.recyclerView, "Window").findViewById(R.id.update).performClick();
        // Entry 1 of a row's menu deletes the pattern: the row goes away and so does its file
        // under the -1000 folder.
        choose(1);
        assertEquals(1, activity.adapter.getData().size());
        assertFalse(new File(BackupUtil.getRandomDir(), "pattern_record/-1000/Window").exists());
    }
}
