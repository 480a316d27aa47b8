/*
 * Walks the dimension-input screen end to end, using the Screens helpers to tap views by their
 * text, launch intents and find shown dialogs. The first test saves a custom scheme, opens it from
 * the home grid, picks a pattern through the picker screen, fills in its sizes and saves a named
 * record. The other two feed a pattern or a saved record in directly. Results are checked on the
 * started compute intent, the adapter data and the stored records. All screens are closed after
 * each test.
 */
package app.dimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.pritaria.jalnovia.app.MyApp;
import app.excel.BackupUtil;
import app.excel.RecordStorage;
import app.index.IndexActivity;
import app.jalnovia.home.HomeFragmentTest;
import app.model.Blank;
import app.model.CutProject;
import app.model.PatternItem;
import app.model.ProductInfo;
import app.pattern.PatternActivity2;
import app.stubs.ArcStub07;
import app.stubs.ArcStub17;
import app.stubs.ArcStub30;
import ui.splash.Screens;

/**
 * Dimension input as the home pattern grid opens it (ArcStub17, "a" = the custom scheme's id):
 * add a pattern from the scheme's list, give its sizes, name the record; the pieces' formulas are
 * worked out and the record goes to the compute screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DimenInputActivityTest {
    @After
    public void close() {
        // Closes every screen Screens opened, so no activity or dialog carries into the next test.
        Screens.closeAll();
    }

    /**
     * An attribute with only its name set. Piece formulas refer to attribute names as #{W} and
     * #{H}.
     */
    public static ProductInfo.Attribute attribute(String name) {
        ProductInfo.Attribute attribute = new ProductInfo.Attribute();
        attribute.name = name;
        return attribute;
    }

    /**
     * A piece whose length and count are formulas, worked out later from the entered sizes. For
     * example, #{W}*2 with W = 1000 gives 2000.
     */
    public static Blank piece(String name, String length, String count) {
        Blank blank = new Blank();
        blank.name = name;
        blank.lengthFormulate = length;
        blank.countFormulate = count;
        return blank;
    }

    /** A custom scheme "Win" (id -1000) holding the pattern "Window" with sizes W and H. */
    public static void saveScheme() throws IOException {
        PatternItem scheme = new PatternItem();
        scheme.name = "Win";
        scheme.patternId = -1000;
        // Writes the scheme as JSON to a file named after its id, -1000, under scheme_record in
        // the backup directory; the home grid then shows it as Win.
        File dir = new File(BackupUtil.getRandomDir(), "scheme_record");
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "-1000"))) {
            out.write(MyApp.gson.toJson(scheme));
        }
        ProductInfo pattern = new ProductInfo();
        pattern.name = "Window";
        pattern.attributes = new ArrayList<>(List.of(attribute("W"), attribute("H")));
        pattern.blanks = new ArrayList<>(List.of(piece("frame", "#{W}*2", "2"), piece("glass", "#{H}-10", "1")));
        // Saved under the scheme's name, so opening Win lists the Window pattern.
        RecordStorage.savePattern(pattern, "Win");
    }

    public static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates no child views until it is measured and laid out. A fixed
        // 1080×1920 pass makes the rows exist, so getChildAt and find can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 150 times, 20 ms apart (about 3 s), idling the UI between checks. It returns
        // quietly on timeout, leaving the caller's assert to report the failure.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            Screens.idle();
        }
    }

    @Test
    public void patternSizesBecomePiecesOfANewRecord() throws Exception {
        saveScheme();
        IndexActivity home = HomeFragmentTest.home();
        // Tapping the saved scheme's name on the home screen must start this screen with its id.
        assertTrue(Screens.tap(home.getWindow().getDecorView(), "Win"));
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(-1000, start.getIntExtra("a", 0));
        DimenInputActivity activity = (DimenInputActivity) Screens.launch(start);

        // Save starts disabled because the record has no rows yet.
        assertFalse(activity.toolbar.getMenu().findItem(R.id.save).isEnabled());
        activity.confirmButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The same start is read twice: once from the for-result list for its intent, and once
        // from the plain start list for its target class.
        assertEquals(ArcStub07.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PatternActivity2 patterns = Robolectric.buildActivity(ArcStub07.class, picker.intent).setup().get();
        // The pattern list loads asynchronously; waits until the saved Window is its only item.
        waitFor(() -> patterns.adapter.getData().size() == 1);
        RecyclerView patternList = laidOut(patterns.recyclerView);
        View row = Screens.find(patternList, "Window");
        // find returns the matching text view. This climbs to the list's direct child, the row
        // that receives the click.
        while (row.getParent() != patternList) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Picking a row closes the picker with result code 1548. That code and the picker's result
        // intent are passed back under the original request.
        assertEquals(1548, shadowOf(patterns).getResultCode());
        shadowOf(activity).receiveResult(picker.intent, 1548, shadowOf(patterns).getResultIntent());

        Dialog sizes = Screens.shownDialog();
        // The size dialog lists a number field first, then one field for each attribute in order:
        // here A1, then W = 1000, then H = 500.
        RecyclerView fields = laidOut(sizes.findViewById(R.id.item_dialog_recycler));
        ((EditText) fields.getChildAt(0).findViewById(R.id.steel_dialog_et)).setText("A1");
        ((EditText) fields.getChildAt(1).findViewById(R.id.steel_dialog_et)).setText("1000");
        ((EditText) fields.getChildAt(2).findViewById(R.id.steel_dialog_et)).setText("500");
        Screens.tap(sizes.getWindow().getDecorView(), activity.getString(R.string.yes));
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("A1", activity.adapter.getData().get(0).bianHao);
        assertTrue(activity.toolbar.getMenu().findItem(R.id.save).isEnabled());

        activity.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        Dialog name = Screens.shownDialog();
        ((EditText) name.findViewById(R.id.dialog_jalnovia_save_et)).setText("Job");
        Screens.tap(name.getWindow().getDecorView(), activity.getString(R.string.yes));
        // Saving finishes later; waits until the compute screen has been started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent compute = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArcStub30.class.getName(), compute.getComponent().getClassName());
        // The compute intent carries the record as a Serializable, with the scheme id -1000 and
        // the typed name.
        CutProject record = (CutProject) compute.getSerializableExtra("a");
        assertEquals("Job", record.name);
        assertEquals(-1000, record.id);
        List<Blank> pieces = record.patternList.get(0).blanks;
        // W = 1000 gives the frame a length of 1000 × 2 = 2000 and a count of 2. H = 500 gives the
        // glass a length of 500 − 10 = 490. The number A1 reaches the pieces as well.
        assertEquals(2000, pieces.get(0).length);
        assertEquals(2, pieces.get(0).count);
        assertEquals(490, pieces.get(1).length);
        assertEquals("A1", pieces.get(1).bianHao);
        // The record is also stored, so loading records returns it under its name.
        assertEquals("Job", ((CutProject) RecordStorage.loadRecords("").get(0)).name);
    }

    @Test
    public void aZeroSizeIsRefusedAndLeavingAfterAChangeAsksFirst() {
        // Starts the screen directly with the scheme id, without going through the home grid.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ArcStub17.class);
        start.putExtra("a", -1000);
        DimenInputActivity activity = Robolectric.buildActivity(ArcStub17.class, start).setup().get();
        activity.confirmButton.performClick();
        ProductInfo pattern = new ProductInfo();
        pattern.name = "Window";
        pattern.attributes = new ArrayList<>(List.of(attribute("W")));
        pattern.blanks = new ArrayList<>(List.of(piece("frame", "#{W}*2", "2")));
        // Answers the picker with a hand-made one-attribute pattern under the result code and
        // extra the screen reads, so no picker screen is built.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1548,
                new Intent().putExtra("vda", pattern));

        Dialog sizes = Screens.shownDialog();
        RecyclerView fields = laidOut(sizes.findViewById(R.id.item_dialog_recycler));
        ((EditText) fields.getChildAt(0).findViewById(R.id.steel_dialog_et)).setText("A1");
        ((EditText) fields.getChildAt(1).findViewById(R.id.steel_dialog_et)).setText("0");
        Screens.tap(sizes.getWindow().getDecorView(), activity.getString(R.string.yes));
        assertEquals(activity.getString(R.string.info_fill_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.adapter.getData().size());

        // Back press after a pattern was picked shows the leave-without-saving dialog. The screen
        // stays open until yes is tapped.
        activity.onBackPressed();
        Dialog leave = Screens.shownDialog();
        assertTrue(Screens.texts(leave.getWindow().getDecorView()).contains(activity.getString(R.string.sure_exit_without_save)));
        assertFalse(activity.isFinishing());
        Screens.tap(leave.getWindow().getDecorView(), activity.getString(R.string.yes));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSavedRecordReopensWithItsRowsAndGoesOnUnchanged() {
        ProductInfo window = new ProductInfo();
        window.name = "Window";
        window.bianHao = "A1";
        window.attributes = new ArrayList<>(List.of(attribute("W")));
        window.blanks = new ArrayList<>(List.of(piece("frame", "#{W}*2", "2")));
        CutProject record = new CutProject();
        record.name = "Job";
        record.id = -1000;
        record.patternList = new ArrayList<>(List.of(window));
        // as the records tab opens a record with patterns
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ArcStub17.class).putExtra("b", record);
        DimenInputActivity activity = Robolectric.buildActivity(ArcStub17.class, start).setup().get();
        // With a record given, its patterns become rows at once, so A1 is listed and save is
        // already enabled.
        RecyclerView rows = laidOut(activity.recyclerView);
        assertTrue(Screens.texts(rows).contains("A1"));
        assertTrue(activity.toolbar.getMenu().findItem(R.id.save).isEnabled());

        // Saving the reopened, unchanged record starts the compute screen straight away, with no
        // name dialog, and finishes this screen.
        activity.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        Intent compute = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArcStub30.class.getName(), compute.getComponent().getClassName());
        assertEquals("Job", ((CutProject) compute.getSerializableExtra("a")).name);
        assertTrue(activity.isFinishing());
    }
}
