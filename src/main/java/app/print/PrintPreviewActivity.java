package app.print;

import app.util.DensityUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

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

import binding.PrintBinding;


import o0000o.OooO0O0_2;

import o0OO0o0O.OooOo_2;
import o0OO0o0O.o0OO00O_2;

/**
 * Builds the page views for the print preview and owns the view model of type PrintSetViewModel,
 * which is created on first use.
 */
public class PrintPreviewActivity extends AppCompatActivity implements PageViewsProvider {
    public final ViewModelLazy viewModel;

    public PrintBinding binding;

    @Override
    public final ArrayList buildViews(LayoutInfo layoutInfo) {
        OooOo_2.OooO0o(layoutInfo, "layoutInfo");
        ArrayList views = new ArrayList();
        // The grid is square, with side floor(sqrt(pageCount)). For example, 9 gives 3x3, 10 also
        // gives 3x3, and 0 gives grids with no cells.
        int size = (int) Math.sqrt(layoutInfo.pageCount);
        // Always builds 11 identical pages, whatever pageCount is. Only the cell count per page
        // depends on it.
        for (int i = 0; i < 11; i++) {
            GridCellView grid = new GridCellView(this);
            // The margins from layoutInfo are converted to pixels and applied as padding, so the
            // cells fill only the inner area.
            grid.setPadding(DensityUtils.dp2px(layoutInfo.left),//左侧边距
                    DensityUtils.dp2px(layoutInfo.top),//上侧边距
                    DensityUtils.dp2px(layoutInfo.right),//右侧边距
                    DensityUtils.dp2px(layoutInfo.bottom));//下侧边距
            grid.setColumnCount(size);
            grid.setRowCount(size);
            grid.setOrientation(0);
            for (int row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    // Inflating with a null root drops the layout's own root layout_* attributes.
                    // The params set below are the only ones the cell gets.
                    View view = LayoutInflater.from(this).inflate(R.layout.print_model, null);
                    OooO0O0_2.Oooo0_2 gridParams = new OooO0O0_2.Oooo0_2();
                    gridParams.OooO00o = OooO0O0_2.OooOO0o(row);
                    gridParams.OooO0O0 = OooO0O0_2.OooOO0o(col);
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
        setContentView((CoordinatorLayout) binding.root);

        // initialize view pager with view pager adapter
        FragmentManager fm = getSupportFragmentManager();

        OooOo_2.OooO0o0(fm, "supportFragmentManager");

        PrintPagerAdapter adapter = new PrintPagerAdapter(this, fm, 0);

        ViewPager viewPager = (ViewPager) binding.viewPager;

        OooOo_2.OooO0o0(viewPager, "binding.viewPager");

        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // pager's adapter.
        viewPager.setAdapter(adapter);

        // initialize tabs
        TabLayout tabLayout = (TabLayout) binding.tabs;

        OooOo_2.OooO0o0(tabLayout, "binding.tabs");

        tabLayout.setupWithViewPager(viewPager);

        FloatingActionButton fab = (FloatingActionButton) binding.fab;

        OooOo_2.OooO0o0(fab, "binding.fab");

        fab.setOnClickListener(new ViewClickListener(this, 0));
    }

    /**
     * ViewModelLazy resolves nothing here. The providers keep the activity and read its store,
     * factory and extras only when the view model is first accessed.
     */
    public PrintPreviewActivity() {
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        viewModel = new ViewModelLazy<>(o0OO00O_2.OooO00o(PrintSetViewModel.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(this));
    }
}
