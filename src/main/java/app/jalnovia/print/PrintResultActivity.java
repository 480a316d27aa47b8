/*
 * Shows the cut plan results of one project in a tabbed pager for printing and builds the
 * printable pages on request. onCreate reads the record from the launching intent, copies the
 * first project's glass scheme into glassList, and wires up the pager, tabs and action button. The
 * pager adapter receives this activity, which implements PageViewsProvider. buildViews lays
 * glassList out into grid pages with one cell per result, an optional summary cell first, and
 * blank cells filling the last page. recordInfo, position and glassList are shared state that
 * onCreate must fill before buildViews reads them.
 */
package app.jalnovia.print;

import app.util.DensityUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.ViewPager;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.GlassView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.print.LayoutInfo;
import app.print.PrintPagerAdapter;
import app.print.PrintSetViewModel;
import app.print.PageViewsProvider;

import app.view.GridCellView;

import app.base.BaseActivity;

import app.model.Project;
import app.model.CutProject;
import app.model.PlanResult;

import app.glass2.GlassSummary;
import app.glass2.GlassSettings;

import app.excel.ResourceHelper;
import app.excel.AppUtils;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.gridlayout.widget.GridLayout;

import app.databinding.PrintBinding;

public class PrintResultActivity extends BaseActivity implements PageViewsProvider {
    /**
     * Zero, reused as the grid orientation, the first loop index, the zero cell width and height
     * that let weights size cells, and the pager adapter flag.
     */
    public static final int DEFAULT_FLAG = 0;
    public PrintBinding binding;
    /**
     * Read from the intent in onCreate (default 0) and passed only to GlassSummary.calculate when
     * building the summary.
     */
    public int position;
    /**
     * Null until onCreate runs; buildViews and onCreate throw through Intrinsics if it is read
     * before being set.
     */
    public CutProject recordInfo;
    /**
     * Filled once in onCreate and read by buildViews; it holds the PlanResult entries that become
     * grid cells.
     */
    public final ArrayList glassList;
    /**
     * Resolved lazily, so no PrintSetViewModel is created until this value is first read.
     */
    public final ViewModelLazy viewModel;

    @Override
    public final ArrayList buildViews(LayoutInfo layoutInfo) {
        Intrinsics.checkNotNullParameter(layoutInfo, "layoutInfo");
        ArrayList list = this.glassList;
        CutProject cutProject = this.recordInfo;
        if (cutProject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordInfo");
            throw null;
        }
        int currentPosition = this.position;
        Intrinsics.checkNotNullParameter(list, "dataList");
        ArrayList pages = new ArrayList();
        // Counts the summary as an extra item when showTotal is set, then rounds up in float. For
        // example, 5 results with a summary and 4 per page give ceil(6 / 4.0) = 2 pages.
        int pageTotal = (int) Math.ceil((float) (layoutInfo.showTotal ? 1 + list.size() : list.size()) / layoutInfo.pageCount);
        boolean isPort = layoutInfo.isPort;
        int perPage = layoutInfo.pageCount;
        // Grid shape for the items per page; portrait puts more rows than columns
        int columns = perPage != 1 ? perPage != 2 ? perPage != 4 ? perPage != 8 ? 1 : isPort ? 2 : 4 : 2 : isPort ? 1 : 2 : 1;
        // Only pageCount 2, 4 and 8 give more than one cell. Portrait uses 1x2, 2x2 and 2x4
        // (columns by rows), landscape 2x1, 2x2 and 4x2, and any other value gives a single cell.
        int rows = perPage != 1 ? perPage != 2 ? perPage != 4 ? perPage != 8 ? 1 : isPort ? 4 : 2 : 2 : isPort ? 2 : 1 : 1;
        GlassSummary glassSummary = new GlassSummary();
        // Computed once before the page loop because only its rateText and infoText are read, in
        // the header cell.
        glassSummary.calculate("", currentPosition, list);
        for (int page = 0; page < pageTotal; page++) {
            GridCellView gridCellView = new GridCellView(this);
            // The LayoutInfo margins are in dp and are converted to pixels for the padding.
            gridCellView.setPadding(DensityUtils.dp2px(layoutInfo.left), DensityUtils.dp2px(layoutInfo.top), DensityUtils.dp2px(layoutInfo.right), DensityUtils.dp2px(layoutInfo.bottom));
            gridCellView.setColumnCount(columns);
            gridCellView.setRowCount(rows);
            gridCellView.setOrientation(DEFAULT_FLAG);
            // -1 is MATCH_PARENT. Each page is as high as the paper, as the linear print's pages
            // (595 by 841, landscape swaps them).
            gridCellView.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(layoutInfo.isPort ? 841 : 595)));
            for (int row = DEFAULT_FLAG; row < rows; row++) {
                int column = DEFAULT_FLAG;
                while (column < columns) {
                    int rowOffset = row * columns;
                    // Global cell number across pages. With 2 columns and 4 per page, page 1, row
                    // 0, column 0 gives 4 + 0 + 0 = 4.
                    int index = (page * perPage) + rowOffset + column;
                    // The first cell holds the summary header when totals are shown
                    if (index == 0 && layoutInfo.showTotal) {
                        View headView = LayoutInflater.from(this).inflate(R.layout.head_jalnovia_calculate, null);
                        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                        // Weight 1.0 on both specs, with zero width and height, makes every cell
                        // share the page space equally.
                        layoutParams.rowSpec = GridLayout.spec(row, 1.0f);
                        layoutParams.columnSpec = GridLayout.spec(column, 1.0f);
                        layoutParams.width = DEFAULT_FLAG;
                        layoutParams.height = DEFAULT_FLAG;
                        headView.setLayoutParams(layoutParams);
                        ((TextView) headView.findViewById(R.id.jalnovia_head_title)).setText(glassSummary.rateText);
                        ((TextView) headView.findViewById(R.id.jalnovia_head_content)).setText(glassSummary.infoText);
                        gridCellView.addView(headView);
                    } else {
                        if (layoutInfo.showTotal) {
                            // The header occupies global cell 0, so later cells shift back by one.
                            // Cell 4 then shows list item 3.
                            index--;
                        }
                        // Past the end of the results, which happens only on the last page, the
                        // cell gets an empty placeholder instead of an item.
                        if (index < list.size()) {
                            PlanResult planResult = (PlanResult) list.get(index);
                            View itemView = LayoutInflater.from(this).inflate(R.layout.item_glass_result_print, null);
                            GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams();
                            layoutParams2.rowSpec = GridLayout.spec(row, 1.0f);
                            layoutParams2.columnSpec = GridLayout.spec(column, 1.0f);
                            layoutParams2.width = DEFAULT_FLAG;
                            layoutParams2.height = DEFAULT_FLAG;
                            itemView.setLayoutParams(layoutParams2);
                            ((TextView) itemView.findViewById(R.id.calculate_sn)).setText(ResourceHelper.getString2(R.string.serial_number) + (index + 1));
                            ((TextView) itemView.findViewById(R.id.calculate_length_title)).setText(ResourceHelper.getString2(R.string.glass_origin) + planResult.length + ResourceHelper.getString2(R.string.blank_x) + planResult.width);
                            ((TextView) itemView.findViewById(R.id.calculate_count_title)).setText(ResourceHelper.getString2(R.string.count) + planResult.count + ResourceHelper.getString2(R.string.unit_pian));
                            ((TextView) itemView.findViewById(R.id.calculate_rate_title)).setText(ResourceHelper.getString2(R.string.optimize_rate) + AppUtils.formatPercent(planResult.rate * 100));
                            GlassView glassView = (GlassView) itemView.findViewById(R.id.result_glass);
                            // The settings percent is turned into a fraction, so 80 becomes 0.8.
                            glassView.setFontPercent(GlassSettings.instance.percent / 100.0f);
                            glassView.setGlassScheme(planResult);
                            glassView.lineColor = -1118482;
                            // These GlassView fields are set after setGlassScheme, directly on the
                            // view instead of through setters.
                            glassView.compact = true;
                            gridCellView.addView(itemView);
                        } else {
                            // An empty view with the same weighted specs keeps every row and
                            // column of the grid occupied, so partly filled pages keep the same
                            // cell layout.
                            View view = new View(this);
                            GridLayout.LayoutParams layoutParams3 = new GridLayout.LayoutParams();
                            layoutParams3.rowSpec = GridLayout.spec(row, 1.0f);
                            layoutParams3.columnSpec = GridLayout.spec(column, 1.0f);
                            layoutParams3.width = DEFAULT_FLAG;
                            layoutParams3.height = DEFAULT_FLAG;
                            view.setLayoutParams(layoutParams3);
                            gridCellView.addView(view);
                        }
                    }
                    column++;
                }
            }
            pages.add(gridCellView);
        }
        return pages;
    }

    @Override
    public final View createContentView() {
        // The binding is kept in a field because onCreate reads its pager, tabs and fab after
        // super.onCreate returns.
        this.binding = PrintBinding.inflate(getLayoutInflater());
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.binding.root;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
        return coordinatorLayout;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.XUITheme_Phone);
        super.onCreate(bundle);
        // The intent must carry a CutProject under this key; checkNotNull throws if it is missing.
        CutProject serializableExtra = (CutProject) getIntent().getSerializableExtra("nufe");
        Intrinsics.checkNotNull(serializableExtra);
        this.recordInfo = serializableExtra;
        this.position = getIntent().getIntExtra("frgs", 0);
        CutProject cutProject = this.recordInfo;
        if (cutProject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordInfo");
            throw null;
        }
        // Only the first project of the record is printed, and an empty list throws here.
        Object obj = cutProject.list.get(0);
        Intrinsics.checkNotNullExpressionValue(obj, "recordInfo.list.get(0)");
        Project project = (Project) obj;
        // Clearing first means a repeated onCreate replaces the results rather than appending
        // duplicates.
        this.glassList.clear();
        ArrayList arrayList = this.glassList;
        List list = project.glassScheme;
        Intrinsics.checkNotNullExpressionValue(list, "fullScheme.glassScheme");
        arrayList.addAll(list);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Passing this activity lets the adapter reach buildViews through the PageViewsProvider
        // interface.
        PrintPagerAdapter printPagerAdapter = new PrintPagerAdapter(this, supportFragmentManager, DEFAULT_FLAG);
        PrintBinding printBinding = this.binding;
        if (printBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager viewPager = (ViewPager) printBinding.viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
        viewPager.setAdapter(printPagerAdapter);
        PrintBinding printBinding2 = this.binding;
        if (printBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout = (TabLayout) printBinding2.tabs;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.tabs");
        // This runs after setAdapter so the tabs are created from the adapter that is already
        // attached.
        tabLayout.setupWithViewPager(viewPager);
        PrintBinding printBinding3 = this.binding;
        if (printBinding3 != null) {
            View fab = (FloatingActionButton) printBinding3.fab;
            Intrinsics.checkNotNullExpressionValue(fab, "binding.fab");
            fab.setOnClickListener(new ClickDispatcher(this, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public PrintResultActivity() {
        new LinkedHashMap();
        // The three producers supply the store, factory and creation extras from this activity;
        // ViewModelLazy calls them only on first access.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PrintSetViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this), new CreationExtrasProducer(this));
        this.glassList = new ArrayList();
    }

    @Override
    public final String getPageTitle() {
        // The pager title is the localized print string.
        return ResourceHelper.getString2(R.string.print);
    }

    /**
     * Supplies the activity's default ViewModel factory to ViewModelLazy when the view model is
     * first resolved.
     */
    public static final class ViewModelFactoryProducer extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelFactoryProducer(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    }

    /**
     * Supplies the activity's ViewModelStore, so the view model is scoped to this activity.
     */
    public static final class ViewModelStoreProducer extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelStoreProducer(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            ViewModelStore viewModelStore = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }

    /**
     * Supplies the activity's default creation extras, which the factory receives when it builds
     * the view model.
     */
    public static final class CreationExtrasProducer extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public CreationExtrasProducer(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
            return defaultViewModelCreationExtras;
        }
    }
}
