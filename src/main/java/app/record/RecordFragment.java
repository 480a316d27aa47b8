/*
 * Shows a searchable, pull-to-refresh list of CutProject records and lets the user delete entries.
 * onCreateView binds the views, creates the ListRefresher presenter and registers with EventBus.
 * onViewCreated then picks a grid or list layout, builds the adapter and starts the first load
 * with an empty key. Search, refresh and both bus events all go through recordPresenter.loadList.
 * Deletion goes through confirmDelete, whose dialog passes the position and the item to
 * DeleteRecordListener.
 */
package app.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.BaseDialog;
import app.dispatch.EventRouter;
import app.event.ClientTransport;
import app.event.LogoutEvent;
import app.excel.EmptyView;
import app.excel.PatternSettings;
import app.excel.ResourceHelper;
import app.jalnovia.print.ClickDispatcher;
import app.list.AgreementSpanListener;
import app.list.ListRefresher;
import app.model.CutProject;
import print.ViewClickListener;
import app.pull.RefreshListener;
import app.refresh.RefreshHeaderView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.refresh.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class RecordFragment extends Fragment implements AgreementSpanListener {
    public EditText searchEdit;
    public View searchButton;
    public ListRefresher recordPresenter;
    public EmptyView emptyView;
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Assigned in onViewCreated rather than onCreateView, so it is null between those two calls;
     * DeleteRecordListener and RecordItemClickListener reach the rows through this field.
     */
    public RecordAdapter adapter;

    /**
     * Passes the search box text as typed; an empty box sends the same empty key used by the
     * initial load and the event reloads.
     */
    public final void search() {
        final String key = searchEdit.getText().toString();
        recordPresenter.loadList(key);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recordPresenter = new ListRefresher(this);

        // R.layout.frag_record
        View view = inflater.inflate(R.layout.frag_record, container, false);
        recyclerView = view.findViewById(R.id.frag_record_recycler);

        searchEdit = view.findViewById(R.id.record_search_et);
        searchButton = view.findViewById(R.id.record_search_btn);

        refreshLayout = view.findViewById(R.id.record_refresh);
        refreshLayout.setHeaderView(new RefreshHeaderView(getContext()));
        // Pulling to refresh re-runs the current search, so any typed filter stays applied.
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public final void onRefresh() {
                search();
            }
        });

        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Kind 0 selects SearchActionListener's search branch, which reacts only to
        // IME_ACTION_SEARCH.
        searchEdit.setOnEditorActionListener(new SearchActionListener(this, 0));
        searchButton.setOnClickListener(new ViewClickListener(this, 10));

        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and EventBus throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        emptyView = new EmptyView(getContext());

        emptyView.setTip(ResourceHelper.getString2(R.string.no_record));

        View recordItemButton = view.findViewById(R.id.record_btn);
        recordItemButton.setOnClickListener(new ClickDispatcher(this, 6));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // With nineView set, the list becomes a 3-column grid using the item9 row layout;
        // otherwise it is a vertical list.
        if (PatternSettings.nineView) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new RecordAdapter(R.layout.frag_record_item9);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new RecordAdapter(R.layout.frag_record_item);
        }

        // An empty list is set before the adapter is attached, so there is data to bind before the
        // first load.
        adapter.setNewData(new ArrayList<CutProject>());
        recyclerView.setAdapter(adapter);

        recordPresenter.loadList("");

        adapter.setOnItemChildClickListener(new RecordItemClickListener(this));

        adapter.setOnItemClickListener(new EventRouter(this, 13));

        // The empty view shows while the data list is empty; its tip text was set in onCreateView.
        adapter.setEmptyView(emptyView.rootView);

        // Inflating with recyclerView as parent but without attaching gives the footer layout
        // params that suit the list.
        View footerView = getLayoutInflater().inflate(R.layout.empty_foot, recyclerView, false);
        adapter.setFooterView(footerView);
    }

    public final class RecordAdapter extends BaseQuickAdapter {
        public String recentLabel;

        public RecordAdapter(int layoutResId) {
            super(layoutResId);
            this.recentLabel = RecordFragment.this.getString(R.string.record_recent);
        }

        @Override
        public final void convert(BaseViewHolder helper, Object rawItem) {
            CutProject item = (CutProject) rawItem;
            helper.setText(R.id.record_item_name, item.name);

            helper.setText(R.id.record_item_time, item.time);
            helper.setText(R.id.record_item_synopsis, item.synopsis);

            // setGone's boolean here means visible. Example: with one header, the first data row
            // has adapter position 1, and 1 - 1 = 0. If that row's name equals the record_recent
            // string, its delete button is hidden. Every other row shows it.
            if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0 && recentLabel.equals(item.name)) {
                helper.setGone(R.id.record_item_del, false);
            } else {
                helper.setGone(R.id.record_item_del, true);
            }
            // Routes delete taps to the child click listener, RecordItemClickListener.
            helper.addOnClickListener(R.id.record_item_del);
        }
    }

    /**
     * Cancel has no callback. Yes runs DeleteRecordListener, which maps the item through
     * MultiCallbackHandler on the io scheduler and removes the row at position from the adapter.
     */
    public final void confirmDelete(int position, CutProject item) {
        BaseDialog dialog = new BaseDialog(getActivity());
        dialog.inflateViews();
        dialog.setTitleHtml(ResourceHelper.getString2(R.string.sure_delete));
        dialog.setMessageHtml(ResourceHelper.getString2(R.string.delete_cant_find));

        dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
        dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new DeleteRecordListener(position, this, item));
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register(this) call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads with an empty key, so any text left in the search box is not applied. The null check
     * covers events that arrive before onCreateView has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClientTransport event) {
        if (null != recordPresenter) {
            recordPresenter.loadList("");
        }
    }

    /**
     * Same empty-key reload as onEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent logout) {
        if (null != recordPresenter) {
            recordPresenter.loadList("");
        }
    }
}
