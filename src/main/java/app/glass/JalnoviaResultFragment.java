/*
 * Shows a list of optimization results in a RecyclerView, with a summary header above the rows,
 * drag-to-reorder, swipe in either direction and an empty-state view. onCreateView builds the
 * adapter, touch helper and header. onViewCreated then creates the calculator and replays any
 * saved results through showResult. showResult needs the header views and the calculator, so it
 * only works after onViewCreated has run. The host activity is cast both to ResultHost and to
 * SettingsListener, so it must implement both interfaces.
 */
package app.glass;

import app.util.DensityUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.pritaria.jalnovia.adapter.GlassResultAdapter;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.List;

import print.ViewClickListener;
import app.model.PlanResult;
import app.excel.ResourceHelper;
import app.excel.EmptyView;
import app.glass2.GlassSummary;
import app.ui2.ActionHandler;
import app.material2.SettingsListener;
import app.excel.BundleStore;
import app.dialog2.BaseDialog;
import app.dispatch.EventRouter;

public class JalnoviaResultFragment extends Fragment implements OnItemDragListener {
    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;

    public GlassResultAdapter adapter;

    public GlassSummary calculator;

    public View headerView;

    public TextView titleView;

    public TextView contentView;

    public EmptyView emptyLayout;

    public ItemTouchHelper itemTouchHelper;

    public ItemDragAndSwipeCallback dragSwipeCallback;

    /**
     * A null or empty list only empties the rows and leaves the header texts as they were.
     * Otherwise the header is recomputed and the rows are replaced. Any exception on the way,
     * including the cast of a host that is not a ResultHost or a call made before onViewCreated,
     * ends in the optimized_error toast instead.
     */
    public final void showResult(List<PlanResult> results, String message, boolean success) {
        try {
            if(results == null ||  results.size() == 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                return;
            }

            // The calculator fills rateText and infoText from the results and the host's total
            // optimized length; the null first argument is passed as it stands.
            calculator.calculate(null, ((ResultHost) getActivity()).getTotalOptimizedLength(), results);
            titleView.setText(calculator.rateText);
            contentView.setText(calculator.infoText);

            // The list is cleared before addData so the new results replace the old ones instead
            // of being appended to them.
            List<PlanResult> data = adapter.getData();
            data.clear();
            adapter.addData(results);
            adapter.notifyDataSetChanged();
            if(success) {
                DensityUtils.showToast(R.string.congratulations_optimized_success);
            }
        } catch(Exception e) {
            DensityUtils.showToast(R.string.optimized_error);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_jalnovia_calculate, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.jalnovia_result_recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with an empty list, so the empty view is shown until showResult adds
        // rows.
        ArrayList<PlanResult> results = new ArrayList<PlanResult>();
        adapter = new GlassResultAdapter(results);
        recyclerView.setAdapter(adapter);

        emptyLayout = new EmptyView(getContext());
        emptyLayout.setTip(ResourceHelper.getString2(R.string.click_open_slide_menu));
        adapter.setEmptyView(emptyLayout.rootView);

        // START|END lets a row be swiped either way. The same helper is also handed to
        // enableDragItem, so one ItemTouchHelper drives both swiping and dragging.
        dragSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        dragSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        itemTouchHelper = new ItemTouchHelper(dragSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(this);

        adapter.setOnItemClickListener(new ActionHandler(this, 6));

        // The recycler is passed only as the parent for layout parameters and the view is not
        // attached (false). addHeaderView then places it above the rows, and showResult fills in
        // its two texts.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_jalnovia_calculate, recyclerView, false);

        titleView = (TextView) headerView.findViewById(R.id.jalnovia_head_title);
        contentView = (TextView) headerView.findViewById(R.id.jalnovia_head_content);
        adapter.addHeaderView(headerView);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This is set here rather than in onCreateView because the listener is tied to the
        // fragment once its view exists; emptyLayout itself comes from onCreateView.
        emptyLayout.clickListener = new ViewClickListener(this, 8);

        calculator = new GlassSummary();

        // Any message from the adapter marks the host's setting as checked. Returning false leaves
        // the message unhandled by this callback.
        adapter.callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ((SettingsListener) getActivity()).setChecked(true);
                return false;
            }
        };

        // The saved list is read under the key "optimize" and replayed with success false, so a
        // restore never shows the congratulation toast.
        Bundle b = BundleStore.restoreForObject(savedInstanceState, this, true);
        if(b != null) {
            ArrayList<PlanResult> results = (ArrayList) b.getSerializable("optimize");
            showResult(results, null, false);
        }
    }

    /**
     * A null adapter means onCreateView has not run for this instance. In that case a notice
     * dialog is shown and null is returned, so callers must handle null.
     */
    public List<PlanResult> getResults() {
        if(adapter == null) {
            BaseDialog dialog = new BaseDialog(getActivity());
            dialog.inflateViews();
            dialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
            dialog.setMessageHtml(ResourceHelper.getString2(R.string.system_kill_save));
            dialog.setPositiveButton(ResourceHelper.getString2(R.string.okok), null);
            dialog.show();

            return null;
        }

        return adapter.getData();
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // Vibration gives the user feedback that the drag has started.
        DensityUtils.vibrate();
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) { }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        try {
            adapter.notifyDataSetChanged();
            ((SettingsListener) getActivity()).setChecked(true);
        } catch(Exception e) {
            DensityUtils.showToast(R.string.sort_available_sliding);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment's state is written after the framework's own, with an EventRouter built
        // with code 11.
        BundleStore.save(outState, this, true, new EventRouter(this, 11));
    }

    /**
     * Of these methods, this fragment itself calls only getTotalOptimizedLength.
     */
    public interface ResultHost {
        void openDrawer();

        void setSaveParam();

        void reset();

        int getTotalOptimizedLength();
    }


}
