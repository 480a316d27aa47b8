/*
 * Shows and edits a list of Blank items in a RecyclerView, and keeps three parallel lists:
 * allBlanks in insertion order, plus two copies re-sorted by comparators that the header sort
 * buttons swap into the adapter. Items arrive from a bundle restored in onCreateView, from another
 * screen's result, or through setBlanks. refreshSortedLists runs after each of these, or in
 * setBlanks only when asked, so the sorted copies stay in step. Tapping a row opens an edit
 * dialog, and other callers read the adapter's items through getBlankListCopy or
 * getOptimizableBlanks. allBlanks is written to MMKV on save.
 */
package app.jalnovia.cut;

import sorting.BlankLengthComparator;

import sorting.BlankBianHaoComparator;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dispatch.EventRouter;

import app.model.Blank;

import app.settings.ComputeActivity;

import app.excel.BundleStore;
import app.excel.EmptyView;
import app.excel.ResourceHelper;

import app.dialog2.BaseDialog;

import app.material2.SettingsListener;

import app.util.DensityUtils;

public class BlankCutFragment extends Fragment {

    public static final int NO_CHANGE = 0;
    public BlankAdapter blankAdapter;
    public RecyclerView blankRecycler;
    public View addButton;
    public View sortBigButton;
    public View sortSmallButton;
    public View sortInitButton;
    public View headerView;
    public boolean shouldRestore;
    public EmptyView emptyView;
    /**
     * 所有尺寸变坯
     */
    public ArrayList<Blank> allBlanks = new ArrayList<>();
    /**
     * Holds the same entries as allBlanks, fully re-sorted with BlankLengthComparator on every
     * refresh; a raw list.
     */
    public ArrayList blanksByLength = new ArrayList();
    /**
     * Same entries again, re-sorted with BlankBianHaoComparator on every refresh.
     */
    public ArrayList blanksByWidth = new ArrayList();
    /**
     * Read from the host activity in onCreateView; when true, convert hides each row's name title.
     */
    public boolean hideNameTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Flag read from argument key "a"; getArguments() must return non-null here.
        shouldRestore = args.getBoolean("a");
    }

    @NonNull
    public ArrayList<Blank> getBlankListCopy() {
        ArrayList<Blank> blanks = new ArrayList<>();
        if (blankAdapter != null) {
            blanks = new ArrayList<>(blankAdapter.getData().size());
            for (Blank blank : blankAdapter.getData()) {
                blanks.add(new Blank(blank));
            }
        } else if (getActivity() != null) {
            BaseDialog baseDialog = new BaseDialog(getActivity());
            baseDialog.inflateViews();
            baseDialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
            baseDialog.setMessageHtml(ResourceHelper.getString2(R.string.page_dead_tip));
            baseDialog.dialog.setCanceledOnTouchOutside(false);
            baseDialog.disableCancel();
            baseDialog.setPositiveButton(ResourceHelper.getString2(R.string.exit_current_page), new EventRouter(this, 6));
            baseDialog.show();
        } else {
            DensityUtils.showToast(R.string.app_dead_tip);
        }
        return blanks;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_jalnovia_cut, container, false);

        headerView = inflater.inflate(R.layout.head_blank, container, false);
        sortBigButton = headerView.findViewById(R.id.sort_big);
        sortSmallButton = headerView.findViewById(R.id.sort_small);
        sortInitButton = headerView.findViewById(R.id.sort_init);

        blankRecycler = rootView.findViewById(R.id.rough_recycler);
        addButton = rootView.findViewById(R.id.rough_add_btn);

        ((SettingsListener) getActivity()).reset();

        addButton.setOnClickListener(new SchemeClickListener(this, 0));

        ArrayList<Blank> data = new ArrayList<>();
        blankAdapter = new BlankAdapter(data);
        blankRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        blankRecycler.setAdapter(blankAdapter);
        blankAdapter.setOnItemChildClickListener(new BlankItemListener(this));
        blankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A failing lookup, such as a stale position, is logged and the adapter is redrawn
                // so the rows match its data again.
                try {
                    showEditBlankDialog((Blank) adapter.getData().get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (blankAdapter != null) {
                        blankAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        blankAdapter.addHeaderView(headerView);

        hideNameTitle = ((SettingsListener) getActivity()).isChecked();

        emptyView = new EmptyView(getContext());
        emptyView.setTip(ResourceHelper.getString2(R.string.click_add_blank));
        emptyView.clickListener = new SchemeClickListener(this, 1);
        blankAdapter.setEmptyView(emptyView.rootView);

        // Big and init buttons use SortButtonListener: action 0 shows the length-sorted list,
        // action 1 shows allBlanks in insertion order.
        sortBigButton.setOnClickListener(new SortButtonListener(this, 0));

        sortSmallButton.setOnClickListener(new SchemeClickListener(this, 2));

        sortInitButton.setOnClickListener(new SortButtonListener(this, 1));

        // The key depends on the host activity type and matches the key onSaveInstanceState
        // writes, so the two host types keep separate lists.
        Bundle bundle = BundleStore.restore(savedInstanceState, getActivity() instanceof ComputeActivity
                ? "JalnoviaBlank_Computer" : "JalnoviaBlank_Glass", true);
        if (bundle != null) {
            ArrayList<Blank> blanks = (ArrayList<Blank>) bundle.getSerializable("blank");
            // The adapter data is still the empty list created above, so this append adds nothing
            // here; the restored list then replaces the adapter contents and rebuilds all three
            // lists from scratch.
            blanks.addAll(blankAdapter.getData());
            blankAdapter.getData().clear();
            blankAdapter.addData(blanks);
            refreshSortedLists(blanks, true);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        String key = getActivity() instanceof ComputeActivity
                    ? "JalnoviaBlank_Computer" : "JalnoviaBlank_Glass";
        super.onSaveInstanceState(outState);
        Bundle bundle = new Bundle();
        // Saves allBlanks, the insertion-ordered list, not the adapter's current and possibly
        // sorted contents.
        bundle.putSerializable("blank", allBlanks);
        MMKV.mmkvWithID("juirashd").encode(key, bundle);
    }

    public final class BlankAdapter extends BaseQuickAdapter<Blank, BaseViewHolder> {
        public final BlankCutFragment fragment = BlankCutFragment.this;

        public BlankAdapter(@Nullable ArrayList<Blank> data) {
            super(R.layout.item_blank, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, Blank item) {
            if (hideNameTitle) {
                // In BaseQuickAdapter, setGone with false hides the view.
                helper.setGone(R.id.item_blank_name_title, false);
            } else {
                helper.setText(R.id.item_blank_name_title, ResourceHelper.getString2(R.string.category) + item.name);
            }
            // With length 1200 and width 300 the row reads the length_width text, "1200", the
            // blank_x text, then "300"; a width of 0 or below shows the length alone.
            if (item.width > 0) {
                helper.setText(R.id.item_blank_length_title,
                        ResourceHelper.getString2(R.string.length_width)
                                + item.length + ResourceHelper.getString2(R.string.blank_x)
                                + item.width);
            } else {
                helper.setText(R.id.item_blank_length_title, ResourceHelper.getString2(R.string.length)
                        + item.length + "");
            }
            helper.setText(R.id.item_blank_bianHao_title, ResourceHelper.getString2(R.string.bianhao) + item.bianHao);
            helper.setText(R.id.item_blank_deviation_title, ResourceHelper.getString2(R.string.optimization) + (item.notNeedOptimize
                    ? ResourceHelper.getString2(R.string.fou)
                    : ResourceHelper.getString2(R.string.shi)));
            helper.setText(R.id.item_blank_count_title, ResourceHelper.getString2(R.string.count) + item.count);
            CheckBox optimize = helper.getView(R.id.item_blank_optimize);
            // Clearing the listener before setChecked keeps a recycled row's old listener from
            // firing for the item it showed before.
            optimize.setOnCheckedChangeListener(null);
            optimize.setChecked(!item.notNeedOptimize);
            optimize.setOnCheckedChangeListener(new OptimizeToggleListener(this, item, helper));

            // Routes taps on the delete icon to the child click listener, BlankItemListener.
            helper.addOnClickListener(R.id.item_blank_del);
        }
    }

    /**
     * 编辑尺寸变坯
     *
     * @param item 数据
     */
    public void showEditBlankDialog(@Nullable final Blank item) {
        if (item == null) {
            return;
        }
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.item_rough_input, blankRecycler, false);
        final EditText number = dialogView.findViewById(R.id.steel_sn_et);
        final EditText length = dialogView.findViewById(R.id.steel_height_et);
        final EditText width = dialogView.findViewById(R.id.steel_height_raw_et);
        final View widthContainer = dialogView.findViewById(R.id.steel_width_container);
        final View widthLine = dialogView.findViewById(R.id.steel_width_line);
        final EditText count = dialogView.findViewById(R.id.steel_width_et);

        number.setText(item.bianHao);
        length.setText(String.valueOf(item.getLength()));
        width.setText(String.valueOf(item.getCount()));

        String numberString = item.bianHao;
        // Puts the cursor after the existing number; a null number gives position 0.
        number.setSelection(numberString == null ? 0 : numberString.length());

        // The width row is shown only for items with a positive width; otherwise it keeps the
        // layout's own visibility.
        if (item.width > 0) {
            widthContainer.setVisibility(View.VISIBLE);
            widthLine.setVisibility(View.VISIBLE);
            count.setText(String.valueOf(item.width));
        }

        BaseDialog baseDialog = new BaseDialog(getActivity());
        baseDialog.inflateViews();
        baseDialog.setTitleHtml(ResourceHelper.getString2(R.string.blank_dimen));
        baseDialog.setCustomView(dialogView);
        // FormulaSaveListener gets the item and all four input fields.
        baseDialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new FormulaSaveListener(this, item, number, count, length, width));
        baseDialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
        baseDialog.show();
    }

    /**
     * 重新排列
     */
    public void refreshSortedLists(List<Blank> blanks,boolean clean) {
        // With clean true the three lists are replaced; with false the new items are appended.
        // Appending 3 items to lists of 2 gives 5 in each, with allBlanks in arrival order.
        if (clean) {
            allBlanks.clear();
            blanksByLength.clear();
            blanksByWidth.clear();
        }
        allBlanks.addAll(blanks);
        blanksByLength.addAll(blanks);
        blanksByWidth.addAll(blanks);
        // Both sorts cover the whole lists on each call, not just the added items.
        Collections.sort(blanksByLength, new BlankLengthComparator(5));
        Collections.sort(blanksByWidth, new BlankBianHaoComparator(6));
    }

    /**
     * Returns a new Blank for each adapter item whose notNeedOptimize is false; empty when the
     * adapter is null.
     */
    public ArrayList<Blank> getOptimizableBlanks() {
        ArrayList<Blank> optimizeBlanks = new ArrayList<>();
        if (blankAdapter != null) {
            for (Blank blank : blankAdapter.getData()) {
                if (!blank.notNeedOptimize) {
                    optimizeBlanks.add(new Blank(blank));
                }
            }
        }
        return optimizeBlanks;
    }

    /**
     * 设置列表
     */
    public void setBlanks(final List<Blank> blanks,final boolean cLeanOldList) {
        // Replaces the adapter contents, and rebuilds the sorted lists only when cLeanOldList is
        // true. The sort buttons pass one of this fragment's own lists with false; with true,
        // refreshSortedLists would clear that list before adding from it.
        if (blankAdapter != null) {
            blankAdapter.getData().clear();
            blankAdapter.addData(blanks);
            blankAdapter.notifyDataSetChanged();
            if (cLeanOldList) {
                refreshSortedLists(blanks, true);
            }
        } else if (addButton != null) {
            // No adapter yet: the update is posted to addButton's queue and runs later, and it
            // checks again for an adapter then. If neither exists, the call does nothing.
            addButton.post(new BlankListUpdater(this,blanks, cLeanOldList));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1642 for request 1643 is handled; the list in extra "a" is appended to the
        // adapter and merged into the sorted lists without clearing them.
        if (requestCode == 1643 && resultCode == 1642) {
            if (data != null) {
                List<Blank> blanks = (List<Blank>) data.getSerializableExtra("a");
                if (blanks != null && !blanks.isEmpty()) {
                    blankAdapter.addData(blanks);
                    refreshSortedLists(blanks, false);
                }
            }
        }
        ((SettingsListener) getActivity()).setChecked(true);
    }
}
