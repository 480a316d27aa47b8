/*
 * Builds the home screen as a two-column grid of saved schemes, with a header of feature tiles and
 * a banner, plus a footer view. onViewCreated inflates the header and wires each tile to a
 * GuideClickListener or MenuClickListener with an action code. It also installs the adapter and
 * spacing, loads the schemes from RecordStorage and registers with EventBus; onDestroyView
 * unregisters. The header's pattern group title follows whether the grid holds any item. It is
 * refreshed by loadSchemes at start and on SchemeChangedEvent, and by callers after a removal.
 */
package app.jalnovia.home;

import app.client.ClientHolder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.adapter.HomeAdapter;
import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.banner.Banner;
import com.pritaria.jalnovia.widget.refresh.RefreshLayout;

import java.util.ArrayList;

import app.excel.ResourceHelper;

import app.settings2.GridSpacingDecoration;

import app.pkginfo.AppUtils;

import app.event.LogoutEvent;
import app.event.PatternSelectedEvent;
import app.event.SchemeChangedEvent;
import app.excel.RecordStorage;
import app.model.PatternItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {

    public Banner mBanner;

    public static final int DEFAULT_FLAG = 0;
    public TextView mHomeJalnoviaTv, mHomeSimpleTv, mHomePermutationTv, mHomeWorkingSurfaceTv,
            mHomePlankSawingTv, mHomeSanJiaoTv, mHomeArcTv;

    public RecyclerView recyclerView;

    public HomeAdapter homeAdapter;

    public View headerView;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_frag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // With a null root, the header's root layout attributes are not turned into layout params,
        // and the view is attached later through addHeaderView.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_frag_head, null);
        mBanner = headerView.findViewById(R.id.banner);
        mHomeJalnoviaTv = headerView.findViewById(R.id.jalnovia_tv);
        mHomeSimpleTv = headerView.findViewById(R.id.simple_tv);

        mHomePermutationTv = headerView.findViewById(R.id.permutation_tv);

        mHomeWorkingSurfaceTv = headerView.findViewById(R.id.glass_tv);
        mHomePlankSawingTv = headerView.findViewById(R.id.sheet_tv);

        mHomeSanJiaoTv = headerView.findViewById(R.id.sanjiao_tv);
        mHomeArcTv = headerView.findViewById(R.id.yuanhu_tv);
        //图形编辑
        View viewById = headerView.findViewById(R.id.patter_editor);
        viewById.setOnClickListener(new ActivityLaunchListener(this));

        // The integer is a per-listener action code. The same number on GuideClickListener and
        // MenuClickListener is a different action.
        mHomeSanJiaoTv.setOnClickListener(new GuideClickListener(this, 2));
        mHomeArcTv.setOnClickListener(new MenuClickListener(this, 3));
        View item = LayoutInflater.from(getContext()).inflate(R.layout.home_frag_foot, null);
        // A click anywhere on the footer runs GuideClickListener action 3, not the
        // MenuClickListener action with that number.
        item.setOnClickListener(new GuideClickListener(this, 3));


        recyclerView = view.findViewById(R.id.home_recycler);


        RefreshLayout frameLayout = view.findViewById(R.id.home_swipeLayout);
        // Pull-to-refresh is turned off, and the grid is reloaded through loadSchemes instead.
        frameLayout.setEnableRefresh(false);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        homeAdapter = new HomeAdapter();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(homeAdapter);
        // One horizontal margin dimension, cut to whole pixels, serves as both spacing arguments
        // of the decoration.
        int defaultMarge = (int) getResources().getDimension(R.dimen.horizontal_margin);
        recyclerView.addItemDecoration(new GridSpacingDecoration(defaultMarge, defaultMarge));

        // Starts empty; loadSchemes further down swaps in the stored schemes.
        homeAdapter.setNewData(new ArrayList<>());
        homeAdapter.addHeaderView(headerView);
        // the feedback link under the tiles
        homeAdapter.setFooterView(item);


        View viewById1 = headerView.findViewById(R.id.pattern_group);
        // Hidden first, then loadSchemes right after shows it again if at least one scheme was
        // loaded.
        viewById1.setVisibility(View.GONE);
        loadSchemes();
        // Banner height follows the screen width
        Context context = getContext();
        // Both stay 0 if reading the metrics throws, and a zero width then makes the banner 0
        // pixels high.
        int[] display = {0, 0};
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            display[0] = displayMetrics.widthPixels;
            display[1] = displayMetrics.heightPixels;
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        // Full width (-1 is MATCH_PARENT), with a height of 56% of the screen width: a
        // 1080-pixel-wide screen gives 1080 × 0.56 = 604.8, truncated to 604.
        mBanner.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (display[0] * 0.56f)));


        mHomePermutationTv.setOnClickListener(new MenuClickListener(this, 0));
        mHomeWorkingSurfaceTv.setOnClickListener(new GuideClickListener(this, 0));

        mHomePlankSawingTv.setOnClickListener(new MenuClickListener(this, 1));
        mHomeJalnoviaTv.setOnClickListener(new GuideClickListener(this, 1));

        mHomeSimpleTv.setOnClickListener(new MenuClickListener(this, 2));

        homeAdapter.setOnItemClickListener(new PatternItemClickListener(this));

        homeAdapter.setOnItemLongClickListener(new PatternItemLongClickListener(this));

        mHelper = new ClientHolder(7, this, new AppUtils());

        // Registration comes after mHelper is assigned, so events delivered to this fragment find
        // it set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated, so the bus stops calling into a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /** Lists the saved schemes in the grid. */
    public final void loadSchemes() {
        ArrayList<PatternItem> schemes = RecordStorage.loadSchemes();
        // A null result from storage becomes an empty list, so neither the adapter nor
        // showPatternGroup receives null.
        homeAdapter.setNewData(schemes == null ? new ArrayList<>() : schemes);
        showPatternGroup();
    }

    /** The header's group title shows only above items. */
    public final void showPatternGroup() {
        // Reads the adapter's current data, so it must run after each change to the list for the
        // title to match.
        headerView.findViewById(R.id.pattern_group).setVisibility(homeAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Delivered on the main thread because loadSchemes touches the adapter and header views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(SchemeChangedEvent event) {
        loadSchemes();
    }

    public ClientHolder mHelper;


    @Subscribe
    public void logout(LogoutEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PatternSelectedEvent event) {
        // The tip shows only when mHelper is set and the event carries a non-empty name; a null
        // event or blank name shows nothing.
        if (mHelper != null && event != null && !TextUtils.isEmpty(event.name)) {
            String formatMsg = ResourceHelper.getFormattedString(R.string.formula_group_tip, event.name);
            try {
                // Takes MyApp.instance as context instead of the fragment's own; any exception
                // from the toast is printed and swallowed.
                Toast.makeText(MyApp.instance, formatMsg, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
