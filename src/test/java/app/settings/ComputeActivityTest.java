/*
 * Exercises ComputeActivity, started as ArcStub30, under Robolectric, running the main looper by
 * hand. enterStockAndPieces returns bars as the chooser's result and types pieces on a real batch
 * screen built from the started intent. calculate taps a settings-drawer button and polls until
 * the result page fills. The tests then check schemes, counters, saving, export, labels,
 * recreation and the validation of edits. Each controller a test opens is added to OPEN, so
 * tearDown can close it after the test.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import ui.splash.Screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingItemView;
import com.pritaria.jalnovia.widget.SettingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.activity.BatchActivity;
import app.data.RecordStore;
import app.excel.RecordStorage;
import app.excel.ResourceHelper;
import app.material2.CalculateSettings;
import app.model.CutProject;
import app.model.Blank;
import app.model.CutScheme;
import app.model.Material;
import app.model.ProductInfo;
import app.settings.config.JointConfig;
import app.stubs.ArcStub20;
import app.stubs.ArcStub30;
import jxl.Sheet;
import jxl.Workbook;
import label.LabelActivity;

/**
 * The compute screen as the home screen opens it: bars come back from the material chooser,
 * pieces are typed on the batch screen, and the settings drawer's optimization fills the result
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class ComputeActivityTest {

    // The events are process-wide: a screen left open would take the next test's result.
    static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /**
     * Runs after every test. It clears the counter flag, then pauses, stops and destroys every
     * screen the test opened. Clearing OPEN keeps the next test from closing them again.
     */
    @After
    public void tearDown() {
        CalculateSettings.instance.counter = false;
        for (ActivityController<?> controller : OPEN) controller.pause().stop().destroy();
        OPEN.clear();
    }

    /**
     * Runs the tasks already queued on the main looper without moving its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<ArcStub30> open() {
        // The extra "a" is set explicitly to null, with the cast choosing the Serializable
        // overload. The screen therefore starts with no record, unlike openWithPatterns, which
        // passes a CutProject under the same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub30.class).putExtra("a", (java.io.Serializable) null);
        ActivityController<ArcStub30> controller = Robolectric.buildActivity(ArcStub30.class, intent).setup();
        OPEN.add(controller);
        // Runs the work posted while the screen was being set up, before the caller touches its
        // fragments.
        idle();
        return controller;
    }

    /**
     * Each row is a length and a count. The pieces total 2×2500 + 3×1800 + 2×1200 = 12800 over 7
     * pieces. That exceeds two 6000 bars (12000), so at least three bars are needed, and three
     * bars (18000) leave room even for a kerf on every piece.
     */
    static final String[][] PIECES = {{"2500", "2"}, {"1800", "3"}, {"1200", "2"}};

    /** 10 bars of 6000 from the chooser and the pieces typed on the batch screen, as a user enters them. */
    static void enterStockAndPieces(ComputeActivity activity, String[][] rows) {
        ShadowActivity shadow = shadowOf(activity);
        // The add button starts the chooser for a result, and getNextStartedActivityForResult
        // hands back that request so a reply can be delivered to it.
        activity.materialFragment.addButton.performClick();
        Intent choose = shadow.getNextStartedActivityForResult().intent;
        ArrayList<Material> bars = new ArrayList<>(Arrays.asList(new Material("bar", 6000, 10)));
        // The chooser's reply is built here and carries one Material in a list under "a". The
        // batch reply below is instead copied from what the batch screen actually set.
        shadow.receiveResult(choose, 10022, new Intent().putParcelableArrayListExtra("a", bars));

        activity.blankCutFragment.addButton.performClick();
        Intent batchIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ArcStub20.class.getName(), batchIntent.getComponent().getClassName());
        // The batch screen is really built from the intent the compute screen sent, so its own
        // parsing of the typed rows is exercised.
        BatchActivity batch = Robolectric.buildActivity(ArcStub20.class, batchIntent).setup().get();
        idle();
        Screens.typeRows(batch.chartView, rows);
        batch.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        // Robolectric does not pass results between separately built activities, so the batch
        // screen's result code and intent are forwarded by hand.
        shadow.receiveResult(batchIntent, shadowOf(batch).getResultCode(), shadowOf(batch).getResultIntent());
        idle();
    }

    /** Taps a drawer button and lets the drawer close, then waits for the result page. */
    static List<CutScheme> calculate(ComputeActivity activity, int button) throws InterruptedException {
        // The false flag opens the drawer without animation, so the button can be clicked at once.
        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        activity.settingView.findViewById(button).performClick();
        activity.drawerLayout.closeDrawer(GravityCompat.END, false);
        // Polls up to 500 times, 10 ms apart (about five seconds), while the result adapter is
        // empty. It then returns the adapter's list, which is still empty if no result arrived in
        // time.
        for (int i = 0; i < 500 && activity.resultFragment.adapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        return activity.resultFragment.adapter.getData();
    }

    @Test
    public void commonOptimizationShowsTheSchemesAndTheRate() throws Exception {
        ComputeActivity activity = open().get();
        enterStockAndPieces(activity, PIECES);
        // The chooser gave one material row, and the three lines of PIECES gave three piece rows.
        assertEquals(1, activity.materialFragment.getMaterials().size());
        assertEquals(3, activity.blankCutFragment.getBlankListCopy().size());

        List<CutScheme> schemes = calculate(activity, R.id.setting_common);

        int bars = 0, pieces = 0;
        for (CutScheme scheme : schemes) {
            bars += scheme.repeatCount;
            // A scheme's pieces are multiplied by its repeat count. For example, a scheme cutting
            // 1800 twice and repeated twice adds 4 pieces.
            for (CutScheme.CutItem item : scheme.cutList) pieces += item.count * scheme.repeatCount;
        }
        assertEquals(3, bars);
        // Three bars, the fewest that fit 12800, and all 7 pieces typed.
        assertEquals(7, pieces);
        // The title shows the usage rate as a percentage.
        assertTrue(activity.resultFragment.titleView.getText().toString().contains("%"));
        assertFalse(activity.resultFragment.contentView.getText().toString().isEmpty());
        assertTrue(activity.needSave);
        // each bar's row shows its pieces
        TextView cut = row(activity.resultFragment.resultRecycler, 1).findViewById(R.id.calculate_scheme_tv);
        assertTrue(cut.isShown());
        assertFalse(cut.getText().toString().isEmpty());
    }

    /** The list's row at this adapter position (a header is 0), laid out. */
    static View row(RecyclerView recycler, int position) {
        // A 4000-pixel height lays out enough rows. findViewHolderForAdapterPosition returns null
        // for a position that is not laid out, and this call would then throw.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theCountersTakeABarAndOfferItsLeftToTheStore() throws Exception {
        ComputeActivity activity = open().get();
        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        ((SettingItemView) activity.settingView.findViewById(R.id.count_item)).getCheckBox().performClick();
        enterStockAndPieces(activity, PIECES);
        List<CutScheme> schemes = calculate(activity, R.id.setting_common);
        activity.viewPager.setCurrentItem(2, false);
        idle();

        int position = 0;
        while (schemes.get(position).left <= CalculateSettings.instance.left) position++;
        CutScheme scheme = schemes.get(position);
        // One is added to the position because the header takes adapter position 0.
        View row = row(activity.resultFragment.resultRecycler, position + 1);
        TextView counter = row.findViewById(R.id.calculate_process_tv);
        assertEquals(String.valueOf(scheme.repeatCount), counter.getText().toString());

        row.findViewById(R.id.calculate_reduce_tv).performClick();
        assertEquals(String.valueOf(scheme.repeatCount - 1), counter.getText().toString());
        // Reducing the count opens a dialog, and its positive button stores the bar's leftover in
        // RecordStore as one piece of length scheme.left.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_pos).performClick();
        assertTrue(RecordStore.getRecords().stream().anyMatch(m -> m.length == scheme.left && m.count == 1));

        row.findViewById(R.id.calculate_add_tv).performClick();
        assertEquals(String.valueOf(scheme.repeatCount), counter.getText().toString());
        // Adding the bar back restores the count and removes that leftover from the store.
        assertFalse(RecordStore.getRecords().stream().anyMatch(m -> m.length == scheme.left));
    }

    @Test
    public void aScreenOpenedLaterDoesNotReceiveThePreviousResult() throws Exception {
        ActivityController<ArcStub30> first = open();
        enterStockAndPieces(first.get(), PIECES);
        assertFalse(calculate(first.get(), R.id.setting_common).isEmpty());
        // back on the result page leaves the screen
        first.get().finish();
        // The first screen is finished and destroyed here. Removing it from OPEN keeps tearDown
        // from destroying it a second time.
        first.pause().stop().destroy();
        OPEN.remove(first);

        ComputeActivity second = open().get();
        // The second screen opens with an empty result, so the first screen's result did not reach
        // it.
        assertTrue(second.resultFragment.adapter.getData().isEmpty());
    }

    @Test
    public void jointCuttingSplicesBarsWhereOneBarLeavesTooMuch() throws Exception {
        ComputeActivity activity = open().get();
        // one 3990 leaves 2000 of a bar; two bars spliced (11990) carry three with kerf 3
        ((SettingItemView) activity.settingView.findViewById(R.id.loss_item)).getEdit().setText("3");
        enterStockAndPieces(activity, new String[][]{{"3990", "6"}});
        // Without joints, each bar carries one 3990 piece, so one scheme is repeated for all six.
        assertEquals(6, calculate(activity, R.id.setting_common).get(0).repeatCount);

        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        activity.settingView.findViewById(R.id.setting_joint).performClick();
        activity.drawerLayout.closeDrawer(GravityCompat.END, false);
        List<CutScheme> schemes = activity.resultFragment.adapter.getData();
        // Polls until the first scheme is a joint one. The adapter's list is fetched again on
        // every round, because a new result may replace the old list.
        for (int i = 0; i < 500 && !schemes.get(0).isJoint; i++) {
            Thread.sleep(10);
            idle();
            schemes = activity.resultFragment.adapter.getData();
        }

        int bars = 0, pieces = 0;
        for (CutScheme scheme : schemes) {
            assertTrue(scheme.isJoint);
            // A joint scheme uses one bar per joint, times its repeats. For example, a scheme over
            // two joints repeated twice counts 4 bars.
            bars += scheme.joints.length * scheme.repeatCount;
            for (CutScheme.CutItem item : scheme.cutList) pieces += item.count * scheme.repeatCount;
        }
        assertEquals(6, pieces);
        // Six pieces now fit in four spliced bars instead of six bars.
        assertEquals(4, bars);
    }

    @Test
    public void resetRestoresTheCalculationAndJointDefaults() {
        ComputeActivity activity = open().get();
        SettingView view = activity.settingView;
        SettingItemView loss = view.findViewById(R.id.loss_item);
        SettingItemView jointLoss = view.findViewById(R.id.joint_view).findViewById(R.id.joint_loss_item);
        loss.getEdit().setText("7");
        jointLoss.getEdit().setText("20");
        // Text typed into the fields reaches CalculateSettings and JointConfig straight away, with
        // no save step.
        assertEquals(7, CalculateSettings.instance.loss);
        assertEquals(20, JointConfig.jointLoss);

        view.findViewById(R.id.reset).performClick();
        // Reset asks for confirmation first, and the positive button applies it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();

        assertEquals(3, CalculateSettings.instance.loss);
        assertEquals("3", loss.getEdit().getText().toString());
        // Both values and both fields return to their defaults: 3 for loss and 10 for joint loss.
        assertEquals(10, JointConfig.jointLoss);
        assertEquals("10", jointLoss.getEdit().getText().toString());
    }

    @Test
    public void saveStoresTheTabsAsANamedRecord() throws Exception {
        ComputeActivity activity = open().get();
        enterStockAndPieces(activity, PIECES);
        List<CutScheme> schemes = calculate(activity, R.id.setting_common);

        // Save as needs a saved record first
        savePopup(activity).performItemClick(null, 1, 1);
        assertEquals("Save the record before saving it as a new one", ShadowToast.getTextOfLatestToast());
        // A new popup is fetched for the next click.
        ListView popup = savePopup(activity);
        // Position 0 is Save, which opens the naming dialog.
        popup.performItemClick(popup.getChildAt(0), 0, popup.getItemIdAtPosition(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_jalnovia_save_et)).setText("Gate");
        dialog.findViewById(R.id.btn_pos).performClick();

        // beside the "recent" entry each result leaves
        List<CutProject> records = RecordStorage.loadRecords("Gate");
        assertEquals("Gate", records.get(1).name);
        // The saved record's first entry holds every scheme shown and the single material.
        assertEquals(schemes.size(), records.get(1).list.get(0).schemeList.size());
        assertEquals(1, records.get(1).list.get(0).materialList.size());
        // needSave is read only after the queued work has run.
        idle();
        assertFalse(activity.needSave);
    }

    @Test
    public void excelExportWritesTheSchemesToTheChosenFile() throws Exception {
        ComputeActivity activity = open().get();
        enterStockAndPieces(activity, PIECES);
        calculate(activity, R.id.setting_common);

        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        activity.settingView.findViewById(R.id.setting_excel).performClick();
        // The export asks for confirmation first. Accepting it starts a create-document request
        // for the target file.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "result.xls");
        // The reply names a file in the cache folder, so the screen writes its workbook there and
        // the test can read it back with jxl.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        assertEquals(ResourceHelper.getString2(R.string.optimize2), sheet.getName());
        // A cell holding the bar length 6000 shows that the schemes were written.
        assertTrue(sheet.findCell("6000") != null);
    }

    @Test
    public void labelDesignOpensTheLabelScreenWithThePieces() {
        ComputeActivity activity = open().get();
        enterStockAndPieces(activity, PIECES);
        // Clears the chooser and batch launches, so the next started activity read is the one the
        // label button starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        activity.settingView.findViewById(R.id.label_design).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        // resolveActivity checks that the intent matches an activity the app declares.
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        ActivityController<LabelActivity> label = Robolectric.buildActivity(LabelActivity.class, intent).setup();
        OPEN.add(label);
        // Seven rows, one per piece: 2 + 3 + 2 from PIECES.
        assertEquals(7, label.get().adapter.getData().size());
    }

    @Test
    public void goOnImprovesTheShownPlanUntilTheStopButton() throws Exception {
        ComputeActivity activity = open().get();
        enterStockAndPieces(activity, PIECES);
        calculate(activity, R.id.setting_common);

        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        activity.settingView.findViewById(R.id.setting_goon).performClick();
        activity.drawerLayout.closeDrawer(GravityCompat.END, false);
        // Going on opens a progress dialog that keeps showing while the work runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The 200 ms pause lets the background work run for a while before Stop is pressed.
        Thread.sleep(200);
        progress.findViewById(R.id.stop_btn).performClick();
        // Polls up to about five seconds for the dialog to close.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(progress.isShowing());
        int bars = 0;
        for (CutScheme scheme : activity.resultFragment.getResults()) bars += scheme.repeatCount;
        // The plan stays at three bars, the fewest that fit the 12800 of pieces.
        assertEquals(3, bars);
    }

    /** As the dimension input hands a record on: a product whose pieces carry names. */
    static ComputeActivity openWithPatterns() {
        ProductInfo window = new ProductInfo();
        window.bianHao = "W1";
        window.blanks = new ArrayList<>();
        for (Object[] piece : new Object[][]{{"Rail", 1200, 2}, {"Stile", 800, 4}}) {
            // Blank takes a group, a length and a count, so Rail is 1200 × 2 and Stile is 800 × 4,
            // both in group W1.
            Blank blank = new Blank("W1", (Integer) piece[1], (Integer) piece[2]);
            blank.name = (String) piece[0];
            window.blanks.add(blank);
        }
        CutProject record = new CutProject();
        // The record has one product in its pattern list and an empty list, and it is passed under
        // the same "a" extra that open sets to null.
        record.patternList = new ArrayList<>(Arrays.asList(window));
        record.list = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub30.class).putExtra("a", record);
        ActivityController<ArcStub30> controller = Robolectric.buildActivity(ArcStub30.class, intent).setup();
        OPEN.add(controller);
        idle();
        return controller.get();
    }

    @Test
    public void withPatternsANameGroupsCutPutsItsPiecesOnTheCutTab() throws Exception {
        ComputeActivity activity = openWithPatterns();
        // With patterns, the screen shows four tabs.
        assertEquals(4, activity.tabTitles.length);
        // the first name group is chosen at the start
        assertEquals(1200, activity.blankCutFragment.getBlankListCopy().get(0).length);

        activity.viewPager.setCurrentItem(0, false);
        idle();
        RecyclerView groups = activity.blankFragment.recyclerView;
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 4000);
        // the name groups follow their heading: Rail, then Stile
        groups.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cut).performClick();
        idle();

        List<Blank> pieces = activity.blankCutFragment.getBlankListCopy();
        assertEquals(1, pieces.size());
        assertEquals(800, pieces.get(0).length);
        // Stile's single row of 800 × 4 replaces Rail's pieces on the cut tab.
        assertEquals(4, pieces.get(0).count);
        // The chosen group's name becomes selectedMaterial.
        assertEquals("Stile", activity.selectedMaterial);
    }

    @Test
    public void withPatternsTheFormulaSheetIsExportedWithAColumnPerPieceName() throws Exception {
        ComputeActivity activity = openWithPatterns();
        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        activity.settingView.findViewById(R.id.setting_excel_pattern).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "formulas.xls");
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        assertEquals(ResourceHelper.getString2(R.string.formula_calculate), sheet.getName());
        // Row 1 holds the piece names as headings, one column each, prefixed by two spaces.
        assertEquals("  Rail", sheet.getCell(1, 1).getContents());
        assertEquals("  Stile", sheet.getCell(2, 1).getContents());
        assertEquals("W1", sheet.getCell(0, 2).getContents());
        // Row 2 starts with the product number W1, and Rail's cell begins with its length 1200.
        assertTrue(sheet.getCell(1, 2).getContents().startsWith("1200"));
    }

    @Test
    public void backWithAnUnsavedResultAsksBeforeLeaving() throws Exception {
        ComputeActivity activity = open().get();
        enterStockAndPieces(activity, PIECES);
        calculate(activity, R.id.setting_common);
        idle();

        // After a calculation needSave is set, so back shows a dialog instead of finishing the
        // screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        // The negative button leaves without saving.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsItsTabsResultAndSettings() throws Exception {
        ActivityController<ArcStub30> controller = open();
        enterStockAndPieces(controller.get(), PIECES);
        int schemes = calculate(controller.get(), R.id.setting_common).size();

        // recreate destroys the activity and builds a new instance. get() then returns the new
        // one, so what is read afterwards has survived the rebuild.
        controller.recreate();
        idle();
        ComputeActivity activity = controller.get();
        assertEquals(1, activity.materialFragment.getMaterials().size());
        assertEquals(3, activity.blankCutFragment.getBlankListCopy().size());
        // The result survives with the same number of schemes, and it is still marked unsaved.
        assertEquals(schemes, activity.resultFragment.getResults().size());
        assertTrue(activity.needSave);
        // each settings field keeps its own value
        SettingView settings = activity.settingView;
        assertEquals(String.valueOf(CalculateSettings.instance.loss), ((SettingItemView) settings.findViewById(R.id.loss_item)).getEdit().getText().toString());
        assertEquals(String.valueOf(CalculateSettings.instance.left), ((SettingItemView) settings.findViewById(R.id.left_item)).getEdit().getText().toString());
    }

    @Test
    public void anEditReachesTheBarOrThePieceOnlyOnceItsValuesPass() throws Exception {
        ComputeActivity activity = open().get();
        enterStockAndPieces(activity, PIECES);
        RecyclerView bars = activity.materialFragment.recyclerView, pieces = activity.blankCutFragment.blankRecycler;
        for (RecyclerView recycler : new RecyclerView[]{bars, pieces}) {
            // A count of 0 is refused for both bars and pieces, so the dialog stays open. It is
            // then cancelled with the negative button.
            Dialog refused = edit(recycler, "5000", "0");
            assertTrue(refused.isShowing());
            refused.findViewById(R.id.btn_neg).performClick();
        }
        // The refused edits changed nothing: the bar stays 6000 × 10 and the first piece 2500 × 2.
        assertEquals(6000, activity.materialFragment.getMaterials().get(0).length);
        assertEquals(10, activity.materialFragment.getMaterials().get(0).count);
        assertEquals(2500, activity.blankCutFragment.getBlankListCopy().get(0).length);
        assertEquals(2, activity.blankCutFragment.getBlankListCopy().get(0).count);

        // Valid values close the dialog and are applied to the first bar and the first piece.
        assertFalse(edit(bars, "5000", "3").isShowing());
        assertFalse(edit(pieces, "2400", "4").isShowing());
        assertEquals(5000, activity.materialFragment.getMaterials().get(0).length);
        assertEquals(3, activity.materialFragment.getMaterials().get(0).count);
        assertEquals(2400, activity.blankCutFragment.getBlankListCopy().get(0).length);
        assertEquals(4, activity.blankCutFragment.getBlankListCopy().get(0).count);
    }

    /** Opens the first row's edit dialog (below any header), types a length and a count, and taps Yes. */
    static Dialog edit(RecyclerView recycler, String length, String count) {
        // The header count is the adapter position of the first data row. Clicking that row opens
        // its edit dialog.
        row(recycler, ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getHeaderLayoutCount()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.steel_height_et)).setText(length);
        ((EditText) dialog.findViewById(R.id.steel_height_raw_et)).setText(count);
        dialog.findViewById(R.id.btn_pos).performClick();
        return dialog;
    }

    /** The toolbar's save opens a popup: Save, Save as. */
    private static ListView savePopup(ComputeActivity activity) throws Exception {
        activity.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        idle();
        // Reflection reaches the process's list of window root views through WindowManagerGlobal,
        // which is not a public API.
        Object windowManager = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> windows = (List<View>) windowManager.getClass().getMethod("getWindowViews").invoke(windowManager);
        // The popup is the window added last, and its ListView is looked up inside it.
        return Screens.find(windows.get(windows.size() - 1), ListView.class);
    }
}
