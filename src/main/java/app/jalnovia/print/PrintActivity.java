/*
 * Print setup screen for a cut project. onCreate takes the project and a mode from the launching
 * intent, fills a tabbed pager from PrintPagerAdapter and wires the floating button. buildViews,
 * reached through LayoutPagesFunction when pages are laid out, turns the project into a list of
 * page views: a first page with a header block and as many table rows as fit, then further pages
 * each holding one PatternTableView. Mode 1 pages the first project's scheme list; any other mode
 * pages the project's pattern list.
 */
package app.jalnovia.print;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import com.pritaria.base.widget.WrapLinearLayout;
import com.pritaria.jalnovia.global.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import print.ViewClickListener;
import app.print.LayoutInfo;
import app.print.PageViewsProvider;
import app.print.PrintPagerAdapter;
import app.print.PrintSetViewModel;

import app.base.BaseActivity;

import app.model.CutScheme;
import app.model.Project;
import app.model.CutProject;

import app.material2.MaterialSummary;

import app.table.view.PatternTableView;

import app.excel.ExcelStreamExporter;

import app.excel.ResourceHelper;
import app.util.DensityUtils;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.stubs.ArcStub25;

import app.databinding.PrintBinding;

public class PrintActivity extends BaseActivity implements PageViewsProvider {

    /**
     * Used when the intent has no "frgs" extra; only mode 1 selects the scheme-table layout in
     * buildViews.
     */
    public static final int DEFAULT_MODE = 0;

    public static final class Launcher {

        /**
         * Stores the project under "nufe" and the mode under "frgs", the same keys onCreate reads
         * back, so both sides must change together.
         */
        public static void start(BaseActivity ctx, CutProject projectProcess, int mode) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(projectProcess, "data");
            Intent intent = new Intent(ctx, ArcStub25.class);

            intent.putExtra("nufe", projectProcess);
            intent.putExtra("frgs", mode);
            ctx.startActivity(intent);
        }

    }
    /**
     * Created lazily from the three getter lambdas; nothing touches the store or factory until the
     * view model is first read.
     */
    public final ViewModelLazy viewModel;

    
    /**
     * Set in onCreate from the intent; buildViews throws if it is still null.
     */
    public CutProject recordInfo;
    public int mode;
    /**
     * Assigned in createContentView; onCreate reads it after super.onCreate and throws if it was
     * never set.
     */
    public PrintBinding binding;

    public PrintActivity() {
        super();
        new LinkedHashMap<>();
        DefaultFactoryGetter factoryGetter = new DefaultFactoryGetter(this);
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PrintSetViewModel.class), new ViewModelStoreGetter(this), factoryGetter, new CreationExtrasGetter(this));
    }

    @Override
    public final String getPageTitle()
    {
        return ResourceHelper.getString2(R.string.print);
    }

    @Override
    public final View createContentView()
    {
        this.binding = PrintBinding.inflate(this.getLayoutInflater());
        CoordinatorLayout root = (CoordinatorLayout) this.binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate so views inflated during creation pick
        // it up.
        setTheme(R.style.XUITheme_Phone);
        super.onCreate(savedInstanceState);

        this.recordInfo = (CutProject) getIntent().getSerializableExtra("nufe");
        // A launch without the "nufe" extra fails here rather than later in buildViews.
        Intrinsics.checkNotNull(this.recordInfo);
        this.mode = getIntent().getIntExtra("frgs",DEFAULT_MODE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        PrintPagerAdapter adapter = new PrintPagerAdapter(this, fragmentManager, mode);
        PrintBinding currentBinding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ViewPager viewPager = (ViewPager) currentBinding.viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
        viewPager.setAdapter(adapter);
        currentBinding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TabLayout tableLayout = (TabLayout) currentBinding.tabs;
        Intrinsics.checkNotNullExpressionValue(tableLayout, "binding.tabs");

        // Ties the tabs to the pager so tab titles and selection follow the adapter's pages.
        tableLayout.setupWithViewPager(viewPager);

        currentBinding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        FloatingActionButton fab = (FloatingActionButton) currentBinding.fab;
        Intrinsics.checkNotNullExpressionValue(fab, "binding.fab");

        fab.setOnClickListener(new ViewClickListener(this, 1));
    }


    @Override
    public final ArrayList buildViews(LayoutInfo layoutInfo) {

        Intrinsics.checkNotNullParameter(layoutInfo, "layoutInfo");
        ArrayList<View> resultList;
        CutProject projectProcessInfo = this.recordInfo;
        if (projectProcessInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordInfo");
        }

        int width, height;
        if (mode == 1) {
            if (layoutInfo.isPort) {
                // Portrait with left and right margins of 20 dp each gives a content width of
                // about 595 - 20 - 20 = 555 dp in pixels; landscape uses 841 instead.
                width = DensityUtils.dp2px(595) - DensityUtils.dp2px(layoutInfo.left) - DensityUtils.dp2px(layoutInfo.right);
                height = DensityUtils.dp2px(841);
            } else {
                width = DensityUtils.dp2px(841) - DensityUtils.dp2px(layoutInfo.left) - DensityUtils.dp2px(layoutInfo.right);
                height = DensityUtils.dp2px(595);
            }
            // Usable height per page, after the top and bottom margins.
            int mHeight = height - DensityUtils.dp2px(layoutInfo.top) - DensityUtils.dp2px(layoutInfo.bottom);
            // Only the first Project is printed; an empty list throws here.
            Project createSheetInfo = projectProcessInfo.list.get(0);

            View itemView = LayoutInflater.from(this).inflate(R.layout.item_jalnovia_print, null);

            MaterialSummary handler = new MaterialSummary();
            List<CutScheme> jalnoviaScheme  = createSheetInfo.schemeList;
            handler.summarize(null,jalnoviaScheme);
            String content = handler.infoText;
            Intrinsics.checkNotNullExpressionValue(content, "optimizeDataHandler.headContent");
            String materialTitle = ResourceHelper.getString2(R.string.material_info_n);
            Intrinsics.checkNotNullExpressionValue(materialTitle, "getString(R.string.material_info_n)");
            // Drops the material heading from the summary text and joins its lines with two
            // spaces, so the header shows it on one line.
            String content2 = StringsKt.replace(StringsKt.replace(content, materialTitle, "", false), "\n", "  ", false);
            ((TextView)itemView.findViewById(R.id.project_name)).setText(projectProcessInfo.name);
            ((TextView)itemView.findViewById(R.id.material_info)).setText(content2);
            String  calculateSn = ExcelStreamExporter.buildTotalText(createSheetInfo.blankList);
            ((TextView)itemView.findViewById(R.id.calculate_sn)).setText(calculateSn);


            // Exact width and unspecified height make getMeasuredHeight report the header's
            // natural height, which the split below depends on.
            itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            resultList = new ArrayList<>();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            WrapLinearLayout re_layout = new WrapLinearLayout(this);
            re_layout.setOrientation(LinearLayout.VERTICAL);
            re_layout.setPadding(DensityUtils.dp2px(layoutInfo.left), DensityUtils.dp2px(layoutInfo.top), DensityUtils.dp2px(layoutInfo.right), DensityUtils.dp2px(layoutInfo.bottom));
            re_layout.addView(itemView);
            resultList.add(re_layout);

            // Room left under the header. Tables start on the first page only when this exceeds a
            // fifth of the page height: with mHeight 1000 px and a 750 px header, 250 > 200 so
            // rows are added; with an 850 px header, 150 is too little and the table starts on
            // page two.
            int splitHeight = mHeight - itemView.getMeasuredHeight();
            int finishedPosition = 0;
            int splitPosition;
            //首页剩余空间足够时继续在首页填充表格
            if(splitHeight>mHeight*0.2){
                PatternTableView part = new PatternTableView(this);
                Intrinsics.checkNotNullExpressionValue(jalnoviaScheme, "schemeList");
                // Returns the index of the first scheme that did not fit, which becomes the
                // starting point for the following pages.
                splitPosition = part.layoutResultRows(jalnoviaScheme, 0, width,splitHeight,layoutInfo.showTotal);

                part.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                re_layout.addView(part);
                finishedPosition = splitPosition;
            }


            // Each pass adds one full page; layoutResultRows must return a position past its start
            // or the loop never ends. An empty scheme list leaves only the header page.
            while(finishedPosition<jalnoviaScheme.size()){

                PatternTableView table = new PatternTableView(this);
                finishedPosition=table.layoutResultRows(jalnoviaScheme,finishedPosition,width,mHeight,layoutInfo.showTotal);
                table.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                WrapLinearLayout layout =new WrapLinearLayout(this);
                // 1 is LinearLayout.VERTICAL.
                layout.setOrientation(1);
                layout.setPadding(DensityUtils.dp2px(layoutInfo.left), DensityUtils.dp2px(layoutInfo.top), DensityUtils.dp2px(layoutInfo.right), DensityUtils.dp2px(layoutInfo.bottom));
                layout.addView(table);
                resultList.add(layout);
            }

        } else {
            // Here the names swap roles: height carries the usable width across the page and width
            // the full page length, and they are passed to the table in that order.
            if (layoutInfo.isPort) {
                height = DensityUtils.dp2px(595) - DensityUtils.dp2px(layoutInfo.left) - DensityUtils.dp2px(layoutInfo.right);
                width = DensityUtils.dp2px(841);
            } else {
                height = DensityUtils.dp2px(841) - DensityUtils.dp2px(layoutInfo.left) - DensityUtils.dp2px(layoutInfo.right);
                width = DensityUtils.dp2px(595);
            }

            // Usable page height, taken from the page length held in width.
            int mHeight = width - DensityUtils.dp2px(layoutInfo.top) - DensityUtils.dp2px(layoutInfo.bottom);
            resultList = new ArrayList<>();

            WrapLinearLayout re_layout = new WrapLinearLayout(this);
            re_layout.setOrientation(LinearLayout.VERTICAL);
            re_layout.setPadding(DensityUtils.dp2px(layoutInfo.left), DensityUtils.dp2px(layoutInfo.top), DensityUtils.dp2px(layoutInfo.right), DensityUtils.dp2px(layoutInfo.bottom));


           // A 2 dp inset around the title text.
           final int countPadding = DensityUtils.dp2px(2);

           final TextView title1 = new TextView(this);

           title1.setText(projectProcessInfo.name);
           title1.setPadding(countPadding,countPadding,countPadding,countPadding);
           title1.setGravity(Gravity.CENTER_HORIZONTAL);
           title1.setTextColor(Color.BLACK);
           // Title size is set in points, a physical unit, rather than sp.
           title1.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
           title1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
           re_layout.addView(title1);

            //预计算头部高度
            re_layout.measure(View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The title page is added first so it stays the first view even when table rows join
            // it below.
            resultList.add(re_layout);

            // Same one-fifth rule as mode 1, measured here against the title block, without this
            // layout's top and bottom padding.
            int splitHeight = mHeight - (re_layout.getMeasuredHeight() - re_layout.getPaddingTop() - re_layout.getPaddingBottom());
            int splitPosition ;
            int finishedPosition = 0;
            //首页剩余空间足够时继续在首页填充表格
            if(splitHeight>mHeight*0.2){
                PatternTableView part = new PatternTableView(this);
                // Same contract as layoutResultRows: lays out patterns from index 0 within the
                // remaining height and returns the next index to place.
                splitPosition = part.layoutPatterns(projectProcessInfo, 0, height,splitHeight,layoutInfo.showTotal);

                part.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                re_layout.addView(part);
                finishedPosition = splitPosition;
            }

            // Continues until every pattern is placed, one table page per pass; an empty pattern
            // list yields just the title page.
            while(finishedPosition<projectProcessInfo.patternList.size()){

                PatternTableView table = new PatternTableView(this);
                finishedPosition=table.layoutPatterns(projectProcessInfo,finishedPosition,height,mHeight,layoutInfo.showTotal);

                table.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                WrapLinearLayout layout =new WrapLinearLayout(this);
                layout.setOrientation(1);
                layout.setPadding(DensityUtils.dp2px(layoutInfo.left), DensityUtils.dp2px(layoutInfo.top), DensityUtils.dp2px(layoutInfo.right), DensityUtils.dp2px(layoutInfo.bottom));
                layout.addView(table);
                resultList.add(layout);

            }
        }
        // The list always holds the first page, even when nothing else fits.
        return resultList;
    }

}
