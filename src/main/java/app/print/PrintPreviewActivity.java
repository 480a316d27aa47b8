/*
 * Print preview screen. onCreate inflates the binding, sets a PrintPagerAdapter on the ViewPager,
 * ties the tab strip to the pager, and gives the floating button a click listener. buildViews
 * produces eleven GridCellView pages. Each page is a square grid of inflated print cells, sized
 * from the layout info's page count and margins. The view model is created lazily by ViewModelLazy
 * from the store, factory and creation-extras providers built in the constructor.
 */
package app.print;

import app.util.DensityUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import com.pritaria.jalnovia.global.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.view.GridCellView;

import print.ViewClickListener;

import app.databinding.PrintBinding;


import androidx.gridlayout.widget.GridLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class PrintPreviewActivity extends AppCompatActivity implements PageViewsProvider {
    public final ViewModelLazy viewModel;

    public PrintBinding binding;

    @Override
    public final ArrayList buildViews(LayoutInfo layoutInfo) {
        Intrinsics.checkNotNullParameter(layoutInfo, "layoutInfo");
        ArrayList views = new ArrayList();
        // The grid side is the truncated integer square root of pageCount. For example, 4 gives 2
        // by 2, 6 also gives 2 by 2 (four cells), and 0 gives an empty grid.
        int size = (int) Math.sqrt(layoutInfo.pageCount);
        // The number of pages is fixed at 11 and does not depend on layoutInfo.
        for (int i = 0; i < 11; i++) {
            GridCellView grid = new GridCellView(this);
            grid.setPadding(DensityUtils.dp2px(layoutInfo.left),//左侧边距
                    DensityUtils.dp2px(layoutInfo.top),//上侧边距
                    DensityUtils.dp2px(layoutInfo.right),//右侧边距
                    DensityUtils.dp2px(layoutInfo.bottom));//下侧边距
            grid.setColumnCount(size);
            grid.setRowCount(size);
            // 0 is GridLayout.HORIZONTAL, so cells fill row by row.
            grid.setOrientation(0);
            // As high as the paper (595 by 841, landscape swaps them), so the weighted rows share it.
            grid.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(layoutInfo.isPort ? 841 : 595)));
            for (int row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    // Inflating with a null parent discards the layout root's own params, which is
                    // why grid params are set explicitly below.
                    View view = LayoutInflater.from(this).inflate(R.layout.print_model, null);
                    GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams();
                    gridParams.rowSpec = GridLayout.spec(row, 1.0f);
                    gridParams.columnSpec = GridLayout.spec(col, 1.0f);
                    // Zero size with weight 1.0 in both specs makes GridLayout give every cell an
                    // equal share. For example, in a 2 by 2 grid each row gets half of the page
                    // height.
                    gridParams.width = 0;
                    gridParams.height = 0;

                    view.setLayoutParams(gridParams);
                    grid.addView(view);
                }
            }
            views.add(grid);
        }
        return views;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrintBinding.inflate(getLayoutInflater());
        // The binding must exist before setContentView and before the view lookups below.
        setContentView((CoordinatorLayout) binding.root);

        // initialize view pager with view pager adapter
        FragmentManager fm = getSupportFragmentManager();

        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");

        PrintPagerAdapter adapter = new PrintPagerAdapter(this, fm, 0);

        ViewPager viewPager = (ViewPager) binding.viewPager;

        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");

        viewPager.setAdapter(adapter);

        // initialize tabs
        TabLayout tabLayout = (TabLayout) binding.tabs;

        Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.tabs");

        // This must follow setAdapter so that the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        FloatingActionButton fab = (FloatingActionButton) binding.fab;

        Intrinsics.checkNotNullExpressionValue(fab, "binding.fab");

        fab.setOnClickListener(new ViewClickListener(this, 0));
    }

    public PrintPreviewActivity() {
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        // Only the lazy holder is built here. PrintSetViewModel itself is created on first access
        // of the value, once the activity's ViewModelStore exists.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PrintSetViewModel.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(this));
    }
}
