/*
 * Shows a scene's custom formulas as a reorderable list that can be dragged. The presenter loads
 * the patterns and passes them back through showPatterns, which first reorders them by a
 * name-to-position map saved after the last drag. The layout mode set in PatternSettings picks the
 * grid or list layout and rebuilds the adapter. An EventBus refresh event makes the presenter load
 * again. A pattern returned from the edit screen is added to the list and handed to a background
 * task.
 */
package app.pattern;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.pritaria.jalnovia.adapter.PatternAdapter;
import com.pritaria.jalnovia.global.R;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseActivity;
import app.click.CallbackDispatcher;
import app.event.RefreshEvent;
import app.excel.AppUtils;
import app.excel.EmptyView;
import app.excel.PatternSettings;
import app.excel.ResourceHelper;
import app.jalnovia.print.ClickDispatcher;
import print.ViewClickListener;
import app.material.pattern.PatternPresenter;
import app.material.pattern.PatternRepository;
import app.material.pattern.PatternView;
import app.model.ProductInfo;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.ui2.ActionHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PatternActivity2 extends BaseActivity implements PatternView {
    /**
     * Used as the scene id when the starting intent has no "sdf" extra.
     */
    public static final int DEFAULT_ID = 0;
    public PatternAdapter adapter;
    public PatternPresenter presenter;
    /**
     * Selects which patterns to load, and prefixes the stored sort key, for example scene 3 gives
     * "3sort".
     */
    public int sceneId;
    public EmptyView emptyHelper;

    public RecyclerView recyclerView;
    public Button addButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pattern_me;
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.custom_formula);
    }

    @Override
    public final void showError() {
        // Any failure while clearing is ignored, so the adapter is still told to redraw.
        try {
            adapter.getData().clear();
        } catch (Exception e) {
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showPatterns(List<ProductInfo> patterns) {
        try {
            // apply the order saved after the last drag
            String storedString = AppUtils.getStoredString(sceneId + "sort");
            // With no saved order, patterns keep the order the presenter gave.
            if(!TextUtils.isEmpty(storedString)){
                // SortMapToken supplies the generic Map<String,Integer> type, which Gson cannot
                // work out from a class literal.
                Map<String,Integer> map= new Gson().fromJson(new StringReader(storedString), new SortMapToken().getType());
                Collections.sort(patterns,new ItemComparator(map, 0));
            }
        } catch (Exception e) {
            // A bad saved map is only logged, and the unsorted list is still shown. The early
            // return happens only if logging itself throws.
            try {
                Log.e("PatternActivity2", String.valueOf(e.getMessage()));

            } catch (Exception e1) {
                adapter.notifyDataSetChanged();
                return;
            }
        }
        try {
            // Replaces the whole list so a reload does not append duplicates.
            adapter.getData().clear();
            adapter.addData(patterns);
        } catch (Exception e) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity stops getting
        // RefreshEvent.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // The presenter is null until onCreate has built it, so an event that comes earlier is
        // ignored.
        if ( presenter != null) {
            presenter.loadPatterns(sceneId,false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the layout is inflated with it.
        setTheme(R.style.XUITheme_Phone);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        sceneId = getIntent().getIntExtra("sdf", DEFAULT_ID);
        presenter = new PatternPresenter(this, new PatternRepository());
        recyclerView = findViewById(R.id.dimen_input_recycler);
        addButton = findViewById(R.id.dimen_input_btn);
        final View rootview = this.findViewById(R.id.toolbar);
        this.setMenuItems(R.menu.setting_menu, new CallbackDispatcher(2, this, rootview));
        // setupList creates the adapter, and bindListeners attaches listeners to it, so this order
        // is required. setupList also needs the presenter that is built above.
        setupList();
        bindListeners();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pattern is taken only when both the request code and the result code match.
        if (requestCode == 1554 &&
                1555 == resultCode) {
            if (data != null) {
                ProductInfo pattern = (ProductInfo) data.getSerializableExtra("vas");
                if (pattern != null) {
                    // The new pattern shows in the list at once, while ActionHandler gets it on an
                    // io-scheduler thread.
                    adapter.addData(pattern);
                    Observable.just(pattern)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new ActionHandler(pattern, 12));
                }
            }
        }
    }

    /**
     * Must run again after every setupList call, because that method replaces the adapter and its
     * listeners are lost.
     */
    public final void bindListeners() {
        addButton.setOnClickListener(new ClickDispatcher(this, 7));
        adapter.setOnItemClickListener(new ActionHandler(this,13));
        adapter.setOnItemChildClickListener(new PatternChildClickListener(this));
    }
    /**
     * patternNine is checked before patternBig, so if both are true a three-column grid is used.
     * Each call builds a new empty adapter and asks the presenter to load again.
     */
    public final void setupList() {
        RecyclerView.LayoutManager manager;
        if (PatternSettings.patternNine) {
            manager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(manager);
            adapter = new PatternAdapter(R.layout.item_pattern9, new ArrayList<>());
        }else  if (PatternSettings.patternBig) {
            manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            adapter = new PatternAdapter(R.layout.item_pattern_big, new ArrayList<>());
        }else{
            manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            adapter = new PatternAdapter(R.layout.item_pattern, new ArrayList<>());
        }

        // The empty view shows the no-formula tip with its own click handler, and the header text
        // gives the long-press sort hint.
        adapter.diffEnabled = true;
        recyclerView.setAdapter(adapter);

        emptyHelper = new EmptyView(this);
        emptyHelper.setTip(ResourceHelper.getString2(R.string.no_record_into_formula));
        emptyHelper.clickListener = new ViewClickListener(this, 14);
        adapter.setEmptyView(emptyHelper.rootView);
        TextView textView=new TextView(this);
        textView.setText(R.string.long_press_sort);
        textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        adapter.setHeaderView(textView);

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // ItemTouchHelper drives drag moves through the callback that wraps the adapter's data.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // 开启拖拽
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Only the end of a drag is handled, when the adapter data is already in its new
                // order.
                List<ProductInfo> data = adapter.getData();

                // save the new order as name -> position
                Map<String,Integer> sortMap=new HashMap<>();
                for (int i = 0; i <data.size() ; i++) {
                    sortMap.put(data.get(i).name,i);
                }

                Gson gson=new Gson();

                String sortMapString=gson.toJson(sortMap);

                // Saved under the same scene key that showPatterns reads, so the next load keeps
                // this order.
                AppUtils.putValue(sceneId + "sort",sortMapString);
            }
        });
        // Every rebuild reloads, so the new adapter fills through showPatterns.
        presenter.loadPatterns(sceneId,false);
    }

}
