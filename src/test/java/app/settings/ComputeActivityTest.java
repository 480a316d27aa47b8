package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingItemView;
import com.pritaria.jalnovia.widget.SettingView;
import com.pritaria.jalnovia.widget.chart.ChartRowView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.activity.BatchActivity;
import app.data.RecordStore;
import app.material2.CalculateSettings;
import app.model.CutScheme;
import app.model.Material;
import app.settings.config.JointConfig;
import app.stubs.ArcStub20;
import app.stubs.ArcStub30;

/**
 * The compute screen as the home screen opens it: bars come back from the material chooser,
 * pieces are typed on the batch screen, and the settings drawer's optimization fills the result
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class ComputeActivityTest {

    // The events are process-wide: a screen left open would take the next test's result.
    static final List<ActivityController<?>> OPEN = new ArrayList<>();

    @After
    public void tearDown() {
        CalculateSettings.instance.counter = false;
        for (ActivityController<?> controller : OPEN) controller.pause().stop().destroy();
        OPEN.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<ArcStub30> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub30.class).putExtra("a", (java.io.Serializable) null);
        ActivityController<ArcStub30> controller = Robolectric.buildActivity(ArcStub30.class, intent).setup();
        OPEN.add(controller);
        idle();
        return controller;
    }

    static final String[][] PIECES = {{"2500", "2"}, {"1800", "3"}, {"1200", "2"}};

    /** 10 bars of 6000 from the chooser and the pieces typed on the batch screen, as a user enters them. */
    static void enterStockAndPieces(ComputeActivity activity, String[][] rows) {
        ShadowActivity shadow = shadowOf(activity);
        activity.materialFragment.addButton.performClick();
        Intent choose = shadow.getNextStartedActivityForResult().intent;
        ArrayList<Material> bars = new ArrayList<>(Arrays.asList(new Material("bar", 6000, 10)));
        shadow.receiveResult(choose, 10022, new Intent().putParcelableArrayListExtra("a", bars));

        activity.blankCutFragment.addButton.performClick();
        Intent batchIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ArcStub20.class.getName(), batchIntent.getComponent().getClassName());
        BatchActivity batch = Robolectric.buildActivity(ArcStub20.class, batchIntent).setup().get();
        idle();
        for (int i = 0; i < rows.length; i++) {
            ChartRowView row = (ChartRowView) batch.chartView.rowContainer.getChildAt(i);
            row.lengthEdit.setText(rows[i][0]);
            row.countEdit.setText(rows[i][1]);
        }
        batch.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        shadow.receiveResult(batchIntent, shadowOf(batch).getResultCode(), shadowOf(batch).getResultIntent());
        idle();
    }

    /** Taps a drawer button and lets the drawer close, then waits for the result page. */
    static List<CutScheme> calculate(ComputeActivity activity, int button) throws InterruptedException {
        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        activity.settingView.findViewById(button).performClick();
        activity.drawerLayout.closeDrawer(GravityCompat.END, false);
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
        assertEquals(1, activity.materialFragment.getMaterials().size());
        assertEquals(3, activity.blankCutFragment.getBlankListCopy().size());

        List<CutScheme> schemes = calculate(activity, R.id.setting_common);

        int bars = 0, pieces = 0;
        for (CutScheme scheme : schemes) {
            bars += scheme.repeatCount;
            for (CutScheme.CutItem item : scheme.cutList) pieces += item.count * scheme.repeatCount;
        }
        assertEquals(3, bars);
        assertEquals(7, pieces);
        assertTrue(activity.resultFragment.titleView.getText().toString().contains("%"));
        assertFalse(activity.resultFragment.contentView.getText().toString().isEmpty());
        assertTrue(activity.needSave);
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
        RecyclerView recycler = activity.resultFragment.resultRecycler;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        View row = recycler.findViewHolderForAdapterPosition(position + 1).itemView;
        TextView counter = row.findViewById(R.id.calculate_process_tv);
        assertEquals(String.valueOf(scheme.repeatCount), counter.getText().toString());

        row.findViewById(R.id.calculate_reduce_tv).performClick();
        assertEquals(String.valueOf(scheme.repeatCount - 1), counter.getText().toString());
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_pos).performClick();
        assertTrue(RecordStore.getRecords().stream().anyMatch(m -> m.length == scheme.left && m.count == 1));

        row.findViewById(R.id.calculate_add_tv).performClick();
        assertEquals(String.valueOf(scheme.repeatCount), counter.getText().toString());
        assertFalse(RecordStore.getRecords().stream().anyMatch(m -> m.length == scheme.left));
    }

    @Test
    public void aScreenOpenedLaterDoesNotReceiveThePreviousResult() throws Exception {
        ActivityController<ArcStub30> first = open();
        enterStockAndPieces(first.get(), PIECES);
        assertFalse(calculate(first.get(), R.id.setting_common).isEmpty());
        // back on the result page leaves the screen
        first.get().finish();
        first.pause().stop().destroy();
        OPEN.remove(first);

        ComputeActivity second = open().get();
        assertTrue(second.resultFragment.adapter.getData().isEmpty());
    }

    @Test
    public void jointCuttingSplicesBarsWhereOneBarLeavesTooMuch() throws Exception {
        ComputeActivity activity = open().get();
        // one 3990 leaves 2000 of a bar; two bars spliced (11990) carry three with kerf 3
        enterStockAndPieces(activity, new String[][]{{"3990", "6"}});
        assertEquals(6, calculate(activity, R.id.setting_common).get(0).repeatCount);

        activity.drawerLayout.openDrawer(GravityCompat.END, false);
        activity.settingView.findViewById(R.id.setting_joint).performClick();
        activity.drawerLayout.closeDrawer(GravityCompat.END, false);
        List<CutScheme> schemes = activity.resultFragment.adapter.getData();
        for (int i = 0; i < 500 && !schemes.get(0).isJoint; i++) {
            Thread.sleep(10);
            idle();
            schemes = activity.resultFragment.adapter.getData();
        }

        int bars = 0, pieces = 0;
        for (CutScheme scheme : schemes) {
            assertTrue(scheme.isJoint);
            bars += scheme.joints.length * scheme.repeatCount;
            for (CutScheme.CutItem item : scheme.cutList) pieces += item.count * scheme.repeatCount;
        }
        assertEquals(6, pieces);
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
        assertEquals(7, CalculateSettings.instance.loss);
        assertEquals(20, JointConfig.jointLoss);

        view.findViewById(R.id.reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();

        assertEquals(3, CalculateSettings.instance.loss);
        assertEquals("3", loss.getEdit().getText().toString());
        assertEquals(10, JointConfig.jointLoss);
        assertEquals("10", jointLoss.getEdit().getText().toString());
    }
}
