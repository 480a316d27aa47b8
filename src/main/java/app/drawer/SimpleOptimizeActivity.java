/*
 * Screen for a simple length-cutting optimization. Stock materials and required blanks are edited
 * in two ChartViews, SettingView in the right drawer triggers optimizations through
 * SettingCallback, and results appear in a RecyclerView whose rows can be dragged. On creation,
 * chart content comes either from a saved-state bundle or from JSON stored in AppSettings.
 * syncMaterialsFromCharts then checks the rows, rebuilds materialList and blankList, points
 * optimizeCache at them and saves the rows back as JSON. SettingCallback fills the shared CutPlan
 * and sets optimizeStarted, and exportResult picks between the old Excel path and a file-name
 * launcher.
 */
package app.drawer;

import app.util.DensityUtils;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.pritaria.jalnovia.adapter.OptimizeResultAdapter;
import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingView;
import com.pritaria.jalnovia.widget.chart.ChartView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.analytics.AnalyticsParams;
import app.base.AppEvents;
import app.base.BaseActivity;
import androidx.core.content.ContextCompat;
import app.cutter.CalcController;
import app.display.AppSettings;
import app.excel.AppUtils;
import static app.pkginfo.AppUtils.verifyLoginToken;
import app.excel.BundleStore;
import app.excel.EmptyView;
import app.excel.ExcelExporter;
import app.excel.ResourceHelper;
import app.jalnovia.print.ClickDispatcher;
import app.material2.CalculateSettings;
import app.material2.MaterialSummary;
import app.model.Blank;
import app.model.ChartItem;
import app.model.CutPlan;
import app.model.Material;
import print.ViewClickListener;
import app.settings.EmptyValueProvider;
import app.settings.ExportWriter;
import app.settings.config.ShuffleSorter;
import app.util.HexUtils;

public class SimpleOptimizeActivity extends BaseActivity implements OnItemDragListener {
    /**
     * Passed as the first argument to the TaskRunner that restores chart content from saved state.
     */
    public static final int FIRST_INDEX = 0;
    public DrawerLayout drawerLayout;
    public View rightDrawerView, leftDrawerView;
    public View rightTipView, leftTipView;
    public ObjectAnimator rightTipAlpha, leftTipAlpha;
    public SettingView settingView;
    public ChartView rawChart, waitCutChart;
    public RecyclerView resultRecycler;
    public Gson gson;
    public OptimizeResultAdapter resultAdapter;
    public EmptyView emptyHolder;
    public TextView headerTitle;
    public TextView headerContent;
    public View headerView;
    public MaterialSummary pageTracker;
    public CalcController loadingDialog;

    /**
     * Raw list of Material objects built from the stock chart. copyInputsInto casts each entry to
     * Material.
     */
    public ArrayList materialList = new ArrayList();
    public ArrayList<Blank> blankList = new ArrayList();
    /**
     * One plan reused for every optimize request. SettingCallback overwrites its fields each time.
     */
    public CutPlan scheme = new CutPlan();
    /**
     * Stays null until the first sync in which both charts have only valid rows.
     */
    public ShuffleSorter optimizeCache;
    /**
     * Set to true by every optimize branch in SettingCallback just before it closes the drawers.
     */
    public boolean optimizeStarted;
    public ItemDragAndSwipeCallback dragCallback;
    public ItemTouchHelper touchHelper;
    /**
     * Holds the exportOnly flag from exportResult while the file-name launcher is open.
     */
    public boolean exportAfterSave = false;
    public ActivityResultLauncher<String> exportLauncher;

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.simple_optimize);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public final void onNavigateBack() {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered during onCreate because the Activity Result API requires launchers to be
        // registered before the activity reaches STARTED.
        exportLauncher = HexUtils.registerForResult(this, new ExportWriter(this, 1));
        gson = new Gson();
        drawerLayout = findViewById(R.id.drawer_layout);
        settingView = findViewById(R.id.home_right_drawer);
        // settingView and rightDrawerView below are both looked up from home_right_drawer, so they
        // are the same view.
        settingView.setSimpleItemsVisible(false);
        settingView.hideUnusedButtons();
        rawChart = findViewById(R.id.home_raw);
        waitCutChart = findViewById(R.id.home_wait_cut);
        resultRecycler = findViewById(R.id.home_recycler_view);
        leftTipView = findViewById(R.id.home_tips_left_iv);
        rightTipView = findViewById(R.id.home_tips_right_iv);
        rightDrawerView = findViewById(R.id.home_right_drawer);
        leftDrawerView = findViewById(R.id.home_left_drawer);

        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.home_recycler_divider);
        // getDrawable returns null for a missing resource, and this check turns that into an
        // immediate failure.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(divider);
        resultRecycler.addItemDecoration(dividerItemDecoration);
        resultAdapter = new OptimizeResultAdapter(new ArrayList());
        resultRecycler.setAdapter(resultAdapter);
        emptyHolder = new EmptyView(this);
        emptyHolder.setTip(ResourceHelper.getString2(R.string.left_or_right_to_open_slide));
        resultAdapter.setEmptyView(emptyHolder.rootView);
        // Inflated against the RecyclerView with attachToRoot false, so it gets matching layout
        // params. The adapter attaches it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_jalnovia_calculate, resultRecycler, false);
        headerTitle = headerView.findViewById(R.id.jalnovia_head_title);
        headerContent = headerView.findViewById(R.id.jalnovia_head_content);
        resultAdapter.addHeaderView(headerView);
        // The 45 title row is shown or hidden only once, from the is45 setting at creation time.
        if (CalculateSettings.instance.is45) {
            headerView.findViewById(R.id.jalnovia_head_title_45).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.jalnovia_head_title_45).setVisibility(View.GONE);
        }

        rawChart.setAutoCount(true);
        rawChart.initView();
        waitCutChart.setAutoCount(true);
        waitCutChart.initView();

        // If a bundle is restored, chart content is applied later through a runnable posted on
        // rawChart. Otherwise it is read now from the "raw" and "wait" JSON preferences.
        Bundle args = BundleStore.restoreForObject(savedInstanceState, this, true);
        if (args != null) {
            ArrayList initialMaterials = (ArrayList) args.getSerializable("material");
            ArrayList initialBlanks = (ArrayList) args.getSerializable("blank");
            rawChart.post(new TaskRunner(FIRST_INDEX, this, initialMaterials, initialBlanks));
        } else {
            String rawJson = AppSettings.getInstance().prefs.getString("raw", null);
            Gson gson = this.gson;
            // The ListTypeToken subclass supplies the generic list type that Gson needs to
            // deserialize the rows.
            Type rawTypeToken = new ListTypeToken().getType();
            // A missing preference yields null, and that null is passed straight to setContent.
            List rawMaterials = (List) (rawJson == null ? null : gson.fromJson(new StringReader(rawJson), rawTypeToken));
            String waitCutJson = AppSettings.getInstance().prefs.getString("wait", null);
            gson = this.gson;
            Type waitTypeToken = new ListTypeToken().getType();
            List waitMaterials = (List) (waitCutJson == null ? null : gson.fromJson(new StringReader(waitCutJson), waitTypeToken));
            rawChart.setContent(rawMaterials);
            waitCutChart.setContent(waitMaterials);
        }

        dragCallback = new ItemDragAndSwipeCallback(resultAdapter);
        // 48 is ItemTouchHelper.START (16) plus END (32), so rows are swiped horizontally.
        dragCallback.setSwipeMoveFlags(48);
        touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(resultRecycler);
        resultAdapter.enableDragItem(touchHelper);
        resultAdapter.setOnItemDragListener(this);
        // Builds the input lists from whatever the charts hold at this point in creation.
        syncMaterialsFromCharts();
        setMenuItems(R.menu.save_menu, new EditorMenuHandler(this, 0));
        leftTipView.setOnClickListener(new ClickDispatcher(this, 5));
        rightTipView.setOnClickListener(new ViewClickListener(this, 9));
        settingView.setCallback(new SettingCallback(this));
        drawerLayout.addDrawerListener(new DrawerClosedListener(this));
        // Fades the right tip from transparent to opaque over one second. A repeat count of -1
        // means it repeats forever, and mode 2 reverses direction on each cycle, giving a pulse.
        ObjectAnimator pulseAnimator = ObjectAnimator.ofFloat(rightTipView, "alpha", 0.0f, 1.0f);
        pulseAnimator.setDuration(1000L);
        pulseAnimator.setRepeatCount(-1);
        pulseAnimator.setRepeatMode(2);
        pulseAnimator.start();
        // Kept so onDestroy can cancel the endless animation.
        rightTipAlpha = pulseAnimator;
        // Runs a FadeInRunnable after one second. leftTipAlpha is null-checked in onDestroy.
        new Handler().postDelayed(new FadeInRunnable(this), 1000L);

        pageTracker = new MaterialSummary();
        // A shared calculator instance that is cancelled only when this activity is finishing.
        loadingDialog = CalcController.INSTANCE;
        MyApp app = MyApp.instance;
        HashMap pageParams = AnalyticsParams.of("activity", "简易优化");
        if (!pageParams.isEmpty()) {
            MobclickAgent.onEvent(app, "page", pageParams);
        } else {
            MobclickAgent.onEvent(app, "page");
        }
        // Four app-wide event streams observed with this activity as owner, each handled by a
        // tagged observer or handler object.
        AppEvents.itemsEvent.observe(this, new EditorObserver(this, 1));
        AppEvents.titleEvent.observe(this, new EditorMenuHandler(this, 1));
        AppEvents.dialogEvent.observe(this, new EditorObserver(this, 2));
        AppEvents.messageEvent.observe(this, new EditorMenuHandler(this, 2));
        verifyLoginToken(this, new EmptyValueProvider(1));
    }

    /**
     * If AppUtils has the "useOld" key, the adapter results and blanks go straight to
     * ExcelExporter. Otherwise the flag is stored and the launcher gets a timestamped name in
     * yyyy-MM-dd HH:mm:ss form followed by ".xls".
     */
    public static void exportResult(SimpleOptimizeActivity activity, boolean exportOnly) {
        if (AppUtils.containsKey("useOld")) {
            ExcelExporter.exportExcel(activity, activity.resultAdapter.getData(), activity.blankList, exportOnly);
        } else {
            activity.exportAfterSave = exportOnly;
            String fileName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()) + ".xls";
            activity.exportLauncher.launch(fileName);
        }
    }

    /**
     * Always clears both lists first. If either chart is null or empty, both lists stay empty,
     * optimizeCache and the preferences are left unchanged, and the optimize options later show
     * the not_fill toast.
     */
    public final void syncMaterialsFromCharts() {
        materialList.clear();
        blankList.clear();
        List<ChartItem> rawRows = rawChart.getContentList();
        List<ChartItem> blankRows = waitCutChart.getContentList();
        if (rawRows != null && blankRows != null && !rawRows.isEmpty() && !blankRows.isEmpty()) {
            Material material;
            for (ChartItem row : rawRows) {
                material = new Material();
                material.name = row.name;
                material.length = row.length;
                material.count = row.count;
                materialList.add(material);
                // The row is added before it is checked. For example, with stock rows of length
                // 100 and 0, materialList ends up holding both, blankList stays empty, a toast
                // shows, and the cache and preferences are not updated.
                if (row.length <= 0 || row.count <= 0) {
                    DensityUtils.showToast(R.string.have_data_less_than_0);
                    return;
                }
            }
            for (ChartItem row : blankRows) {
                blankList.add(new Blank(row.name, row.length, row.count));
                if (row.length <= 0 || row.count <= 0) {
                    DensityUtils.showToast(R.string.have_data_less_than_0);
                    return;
                }
            }
            // After the first valid sync, later syncs just point the existing cache at the same
            // two list objects again.
            if (optimizeCache == null) {
                optimizeCache = new ShuffleSorter(materialList, blankList);
            } else {
                optimizeCache.demands = blankList;
                optimizeCache.stocks = materialList;
            }
            // Saves the checked rows as JSON so the next creation without a bundle can reload
            // them.
            AppSettings.getInstance().put("raw", gson.toJson(rawRows));
            AppSettings.getInstance().put("wait", gson.toJson(blankRows));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getApplicationContext();
    }

    /**
     * Closes the start drawer first, then the end drawer, and finishes only when neither is open.
     */
    @Override
    public final void onBackPressed() {
        // 8388611 = Gravity.START, 8388613 = Gravity.END
        if (drawerLayout.isDrawerOpen(8388611)) {
            drawerLayout.closeDrawer(8388611);
        } else if (drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawer(8388613);
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // rightTipAlpha is always set in onCreate, while leftTipAlpha may never have been
        // assigned.
        rightTipAlpha.cancel();
        if (leftTipAlpha != null) {
            leftTipAlpha.cancel();
        }
        // During a configuration change isFinishing() is false, so the shared calculator is left
        // running.
        if (isFinishing() && loadingDialog != null) {
            loadingDialog.cancelAll();
            loadingDialog = null;
        }
    }

    @Override
    public final void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
        // Dragging a result row hides any toast that is showing.
        DensityUtils.cancelToast();
    }

    @Override
    public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
        if (resultAdapter != null) {
            // After a drag, every row is rebound so the new order is fully redrawn.
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves state through BundleStore, with an EditorObserver tied to this activity.
        BundleStore.save(savedInstanceState, this, true, new EditorObserver(this, 0));
    }

    /**
     * Always replaces both plan lists with new ones, so a null argument leaves both empty. Each
     * entry must be a Material or a Blank, or the cast throws ClassCastException.
     */
    public static void copyInputsInto(CutPlan scheme, List materials, List blanks) {
        scheme.materials = new ArrayList();
        scheme.blanks = new ArrayList();
        if (materials != null && blanks != null) {
            for (Object material : materials) {
                scheme.materials.add(new Material((Material) material));
            }
            for (Object blank : blanks) {
                scheme.blanks.add(new Blank((Blank) blank));
            }
        }
    }
}
