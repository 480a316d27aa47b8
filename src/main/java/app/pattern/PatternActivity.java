/*
 * Lists online patterns and lets the user pick one. onCreate builds a PatternPresenter over this
 * view, adds the settings menu and calls setupAdapter. setupAdapter picks a grid, big or plain
 * list layout from PatternSettings, makes a new adapter with an empty-state view and asks the
 * presenter to load patterns. The presenter's results arrive through showPatterns or showError,
 * which replace or empty the adapter's data. Because setupAdapter replaces the adapter, its click
 * listeners must be set again after each call.
 */
package app.pattern;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.adapter.PatternAdapter;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.dispatch.EventRouter;
import app.dispatch2.Dispatcher;
import app.excel.EmptyView;
import app.excel.PatternSettings;
import app.excel.ResourceHelper;
import app.jalnovia.print.ClickDispatcher;
import app.material.pattern.PatternPresenter;
import app.material.pattern.PatternView;
import app.model.ProductInfo;
import app.time.ApiExceptions;

/**
 * 网络配方界面
 */
public class PatternActivity extends BaseActivity implements PatternView {

    public RecyclerView recyclerView;
    public PatternAdapter adapter;
    public PatternPresenter presenter;
    public EmptyView emptyHolder;
    public int launchSource;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pattern_net;
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.online_formula);
    }

    public final static int defaultType = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views built afterwards use it.
        setTheme(R.style.XUITheme_Phone);
        super.onCreate(savedInstanceState);
        // This value records where the screen was opened from and is -3 when the extra is absent.
        // It is passed to the presenter on each load in setupAdapter.
        this.launchSource = getIntent().getIntExtra("fsae", -3);
        this.presenter = new PatternPresenter(this, new ApiExceptions());
        this.recyclerView = (RecyclerView) findViewById(R.id.pattern_recycler);
        View toolbar = findViewById(R.id.toolbar);

        Dispatcher menuDispatcher = new Dispatcher(3, this, toolbar);
        setMenuItems(R.menu.setting_menu, menuDispatcher);

        setupAdapter();
        adapter.setOnItemClickListener(new PatternItemClickListener(this));
        adapter.setOnItemChildClickListener(new EventRouter(this, 15));
    }

    public final void setupAdapter() {
        // The nine-grid setting wins over the big one; with neither, a plain vertical list is
        // used.
        if (PatternSettings.patternNine) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            adapter = new PatternAdapter(R.layout.item_pattern9, new ArrayList<>());
        } else if (PatternSettings.patternBig) {
            LinearLayoutManager bigLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(bigLayout);
            adapter = new PatternAdapter(R.layout.item_pattern_big, new ArrayList<>());
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PatternAdapter(R.layout.item_pattern, new ArrayList<>());
        }
        adapter.diffEnabled = true;
        recyclerView.setAdapter(adapter);
        emptyHolder = new EmptyView(this);
        emptyHolder.setTip(ResourceHelper.getString2(R.string.no_record_into_formula));
        // Taps on the empty view go to ClickDispatcher with code 8.
        emptyHolder.clickListener = new ClickDispatcher(this, 8);
        adapter.setEmptyView(emptyHolder.rootView);
        // Loading starts here, so each layout change also reloads the list.
        presenter.loadPatterns(launchSource, true);
    }

    @Override
    public final void showPatterns(List<ProductInfo> workflows) {
        // If clearing or adding throws, the list is only redrawn with whatever data the adapter
        // still holds.
        try {
            adapter.getData().clear();
            adapter.addData(workflows);
        } catch (Exception ignored) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showError() {
        // The list is redrawn whether or not clearing throws.
        try {
            adapter.getData().clear();
        } catch (Exception ignored) {
        }
        adapter.notifyDataSetChanged();
    }
}
