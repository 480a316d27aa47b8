/*
 * Shows a list of cut schemes under a summary header, lets the user reorder rows by dragging, and
 * carries the list across state saves. onCreateView builds the RecyclerView, adapter, empty view,
 * drag helper and header. onViewCreated wires the click and adapter callbacks, creates the
 * MaterialSummary and redisplays any restored data through showResults. showResults is the path
 * that fills both the header and the list, and getResults copies the current list back out. The
 * host activity is cast to Action and SettingsListener, so empty-view clicks and adapter messages
 * need it to implement both.
 */
package app.ui3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.pritaria.jalnovia.adapter.OptimizeResultAdapter;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.List;

import app.ui2.ActionHandler;
import app.dialog2.BaseDialog;
import app.excel.BundleStore;
import app.excel.EmptyView;
import app.excel.ResourceHelper;
import app.material2.MaterialSummary;
import app.material2.SettingsListener;
import app.model.CutScheme;
import app.util.DensityUtils;

/**
 * 计算结果
 */
public class CalculateResultFragment extends Fragment implements OnItemDragListener {

    public static final int initialIndex = 0;

    public RecyclerView resultRecycler;
    public OptimizeResultAdapter adapter;

    public View title45View;

    public TextView titleView;//显示切割率的TextView
    public TextView contentView;//长度、利用率

    public View headerView;
    public ItemDragAndSwipeCallback dragCallback;

    /**
     * Created only in onViewCreated. A non-empty showResults call made before that throws inside
     * its try block and shows the error toast.
     */
    public MaterialSummary resultState;
    public ItemTouchHelper itemTouchHelper;
    public EmptyView emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_jalnovia_calculate, container, false);

        resultRecycler = view.findViewById(R.id.jalnovia_result_recycler);
        resultRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list, so the empty view is what the user first sees.
        ArrayList<CutScheme> optimize = new ArrayList<>();
        adapter = new OptimizeResultAdapter(optimize);
        resultRecycler.setAdapter(adapter);

        //在没有数据的情况下显示该布局
        emptyView = new EmptyView(getContext());
        emptyView.setTip(ResourceHelper.getString2(R.string.click_open_slide_menu));
        adapter.setEmptyView(emptyView.rootView);

        //设置拖拽效果
        dragCallback = new ItemDragAndSwipeCallback(adapter);
        dragCallback.setSwipeMoveFlags(48);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(resultRecycler);
        adapter.enableDragItem(itemTouchHelper);
        // Drag start and drag end events come back to this fragment through the OnItemDragListener
        // methods below.
        adapter.setOnItemDragListener(this);

        //添加头部view
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_jalnovia_calculate, resultRecycler, false);

        titleView = headerView.findViewById(R.id.jalnovia_head_title);
        title45View = headerView.findViewById(R.id.jalnovia_head_title_45);

        contentView = headerView.findViewById(R.id.jalnovia_head_content);

        // The header's title, 45-degree title and content views are updated afterwards only by
        // showResults.
        adapter.addHeaderView(headerView);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The host activity must implement Action, or a click throws ClassCastException.
        emptyView.clickListener = v -> {
            ((Action) getActivity()).invoke();
        };

        resultState = new MaterialSummary();

        // Any adapter message marks the host as changed through SettingsListener. Returning false
        // lets the Handler process the message as well.
        adapter.callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                ((SettingsListener) getActivity()).setChecked(true);
                return false;
            }
        };

        // When a bundle comes back, its optimize list and name string are shown again through
        // showResults.
        Bundle bundle = BundleStore.restoreForObject(savedInstanceState, this, true);
        if(bundle != null) {
            List<CutScheme> cutSchemeList = bundle.getParcelableArrayList("optimize");
            String result = bundle.getString("name");
            // Passing false suppresses the success toast, because this only restores earlier
            // results.
            showResults(cutSchemeList, result, false);
        }
    }

    /**
     * Returns a copy, so callers can change it without touching the adapter. A null result means
     * the views are gone, and the user is shown a warning dialog instead.
     */
    public List<CutScheme> getResults() {
        //先判断是否被回收，如果被回收，则显示相关提示信息
        if(adapter == null) {
            BaseDialog dialog = new BaseDialog(getActivity());
            dialog.inflateViews();

            //标题 内容 按钮
            dialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
            dialog.setMessageHtml(ResourceHelper.getString2(R.string.system_kill_save));

            //确定按钮
            dialog.setPositiveButton(ResourceHelper.getString2(R.string.okok), null);

            dialog.show();
            return null;
        } else {
            List<CutScheme> list = adapter.getData();
            return new ArrayList<>(list);
        }
    }

    /**
     * Dragging reorders the adapter data, so the whole list is redrawn and the host is flagged as
     * changed. Any exception here, including a host that is not a SettingsListener, shows a toast
     * instead.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            adapter.notifyDataSetChanged();
            ((SettingsListener) getActivity()).setChecked(true);
        } catch(Exception e) {
            DensityUtils.showToast(R.string.sort_available_sliding);
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
        // Clears any toast still on screen, such as one left by a previous drag end.
        DensityUtils.cancelToast();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreForObject in onViewCreated, which passes the same true flag.
        BundleStore.save(outState, this, true,  new ActionHandler(this, 3));
    }

    /**
     * 显示结果
     */
    public void showResults(List<CutScheme> cutSchemeList, String result, boolean showTip) {
        try {
            // Null or empty input only clears the rows; the header texts keep their previous
            // values.
            if(cutSchemeList == null || cutSchemeList.size() == 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                // The unit text is set before summarizing, so rows rebuilt below use the new unit.
                adapter.unitText = result;

                //生成结果概览
                resultState.summarize(result, cutSchemeList);

                //设置切割率（标题）
                titleView.setText(resultState.rateText);

                // Only the first scheme decides this: if the first has is45 false and the rest
                // true, the 45 title is still hidden.
                if(cutSchemeList.get(0).is45) {
                    title45View.setVisibility(View.VISIBLE);
                } else {
                    title45View.setVisibility(View.GONE);
                }

                //设置概览内容（利用率、总长、损耗率）
                contentView.setText(resultState.infoText);

                //设置列表内容
                adapter.getData().clear();
                // The old rows were cleared first, so repeated calls replace the list rather than
                // append to it.
                adapter.addData(cutSchemeList);
                adapter.notifyDataSetChanged();

                //成功提示
                if(showTip) {
                    DensityUtils.showToast(R.string.congratulations_optimized_success);
                }
            }
        } catch(Exception e) {
            // Any failure while summarizing or updating views shows the error toast instead of
            // crashing.
            DensityUtils.showToast(R.string.optimized_error);
        }
    }

    /**
     * Implemented by the host activity; the empty view calls it when tapped.
     */
    public interface Action {
        void invoke();
    }
}
