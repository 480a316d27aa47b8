/*
 * Shows a searchable, pull-to-refresh list and keeps it up to date. onCreateView inflates the
 * layout. onViewCreated then finds the views, hands this fragment to the helper listeners for
 * search, refresh, row taps, child clicks and the add button, and asks the MultiTypeHandler for a
 * first load. The handler reloads the list again on a logout or material-change event from
 * EventBus, and when an activity started with request code 1001 returns result 1002 with data. The
 * EventBus registration runs from the end of onViewCreated until onDestroyView.
 */
package app.material;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.adapter.MaterialAdapter;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SearchView;
import com.pritaria.jalnovia.widget.refresh.RefreshLayout;

import java.util.ArrayList;

import app.event.LogoutEvent;
import app.event.MaterialEvent;
import app.excel.EmptyView;
import app.excel.ResourceHelper;
import app.list.ListMarker;
import app.refresh.RefreshHeaderView;
import app.ui.MultiTypeHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MaterialStoreFragment extends Fragment implements ListMarker {
    public SearchView searchView;
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EmptyView emptyView;
    public MaterialAdapter adapter;

    public View mMaterialAddBtn;

    public MultiTypeHandler multiTypePresenter;

    public MaterialStoreFragment() {
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Created before any listener is wired, so callbacks and the updateList call at the end of
        // this method find it set.
        multiTypePresenter = new MultiTypeHandler(this, 4);
        mMaterialAddBtn = view.findViewById(R.id.mate_add_btn);
        recyclerView = view.findViewById(R.id.mate_recycler);
        refreshLayout = view.findViewById(R.id.mate_refresh);
        searchView = view.findViewById(R.id.store_search);
        searchView.setOnItemSelecteListener(new SearchListener(this));
        refreshLayout.setHeaderView(new RefreshHeaderView(getContext()));
        refreshLayout.setOnRefreshListener(new RegisterObserver(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list, so the empty view and its tip set below show
        // until rows arrive.
        adapter = new MaterialAdapter(0, new ArrayList<>());
        adapter.setOnItemChildClickListener(new DeleteClickListener(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));
        emptyView = new EmptyView(getContext());
        adapter.setEmptyView(emptyView.rootView);
        emptyView.setTip(ResourceHelper.getString2(R.string.click_add_2_meterial));
        recyclerView.setAdapter(adapter);
        // Inflated with the recycler as the layout parent but not attached to it (false), because
        // the adapter attaches it as its footer.
        View emptyFooterView = getLayoutInflater().inflate(R.layout.empty_foot, recyclerView, false);
        adapter.setFooterView(emptyFooterView);
        mMaterialAddBtn.setOnClickListener(new AddButtonClickListener(this));
        multiTypePresenter.updateList();
        // Registered last, after every view and the adapter exist, so an event that triggers
        // updateList finds them ready. It pairs with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops events from calling updateList on views
        // that no longer exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * MAIN mode delivers this on the main thread, so the reload after logout can update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent event) {
        multiTypePresenter.updateList();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View frag = inflater.inflate(R.layout.frag_store, container, false);
        return frag;
    }

    /**
     * No threadMode is given, so EventBus uses its default POSTING mode and runs this reload on
     * whichever thread posted the MaterialEvent.
     */
    @Subscribe
    public void onMaterialChangeEvent(MaterialEvent event){
        multiTypePresenter.updateList();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request 1001 and result 1002 both match and an Intent came back. Any
        // other result, or a null Intent, leaves the list unchanged.
        if (requestCode == 1001 && resultCode == 1002) {
            if (data != null) {
                multiTypePresenter.updateList();
            }
        }
    }
}
