/*
 * Provides a category picker: a TextView shows the chosen category and a RecyclerView lists the
 * choices. Each time toggleList opens the list, it is rebuilt from the names in dataList with the
 * all label first. SearchAdapter binds each entry to a row whose click goes to
 * TaggedClickListener. getSelectedData turns the shown label back into a filter value, where an
 * empty string stands for all.
 */
package com.pritaria.jalnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import print.ViewClickListener;

import app.click.TaggedClickListener;

import app.model.Material;

import app.excel.ResourceHelper;

import app.jalnovia.print.ClickDispatcher;

public class SearchView extends FrameLayout {
    /**
     * Stored by setOnItemSelecteListener; the interface declares no methods.
     */
    public OnItemSelectListener itemSelectListener;
    /**
     * Holds String entries: the all label at index 0, followed by the distinct material names. It
     * stays empty until the list is first opened.
     */
    public ArrayList items = new ArrayList();
    /**
     * Replaced by setData and read only when toggleList opens the list, so new data shows on the
     * next opening.
     */
    public List<Material> dataList = new ArrayList<>();
    public TextView categoryText;
    public RecyclerView recyclerView;
    public View searchImage;
    public SearchAdapter adapter;

    public SearchView(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true adds the layout to this view and returns this view, so
        // the lookups below search it.
        super(context, attrs, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_search, this, true);
        this.categoryText = (TextView)view.findViewById(R.id.category);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.search_recycler);
        this.searchImage = view.findViewById(R.id.search_img);
        this.searchImage.setOnClickListener(new ViewClickListener(this, 21));
        this.adapter = new SearchAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        manager.setOrientation(1);
        this.recyclerView.setLayoutManager(manager);
        this.recyclerView.setAdapter(this.adapter);
        this.categoryText.setOnClickListener(new ClickDispatcher(this, 13));
        this.categoryText.setText(R.string.store_all);
    }

    // Shows or hides the category list together with the search image.
    public static void toggleList(SearchView view) {
        // 8 is View.GONE and 0 is View.VISIBLE; the list and the search image are shown and hidden
        // together.
        int hidden = 8;
        if(view.recyclerView.getVisibility() == 8) {
            // getData runs before the adapter is notified, so the opened list reflects the current
            // dataList.
            view.getData();
            view.adapter.notifyDataSetChanged();
            view.recyclerView.setVisibility(0);
            view.searchImage.setVisibility(0);
        } else{
            view.recyclerView.setVisibility(hidden);
            view.searchImage.setVisibility(hidden);
        }
        view.adapter.notifyDataSetChanged();
    }

    private void getData() {
        this.items.clear();
        this.items.add(ResourceHelper.getString2(R.string.store_all));
        // A HashSet drops repeated names but keeps no order, so names A, B, A give items of the
        // all label, A and B, with A and B in either order.
        HashSet<String> set = new HashSet<>();
        for (Material m : dataList) {
            set.add(m.getName());
        }
        List<String> data = new ArrayList<>(set);

        this.items.addAll(data);
    }

    /**
     * Returns "" when the "all" label is showing. items is filled only by getData, so before the
     * list is first opened the label is compared with the "all" string resource instead.
     */
    public String getSelectedData() {
        String text = this.categoryText.getText().toString();
        String empty = "";
        if (this.items.isEmpty() && text.equals(getContext().getString(R.string.store_all))) {
            return empty;
        }
        // Once items is filled, index 0 is the all label, so matching it also means no category
        // filter.
        if (this.items.size() > 0) {
            Object first = this.items.get(0);
            if (text.equals(first)) {
                return empty;
            }
        }

        return text;
    }

    public void setData(List<Material> list) {
        this.dataList = list;
    }

    public void setOnItemSelecteListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface OnItemSelectListener {
    }

    public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SearchView searchView = SearchView.this;

        @Override
        public final int getItemCount() {
            // A null items list yields zero rows.
            ArrayList list = SearchView.this.items;
            int count;
            if(list == null) {
                count = 0;
            } else {
                count = list.size();
            }

            return count;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchViewHolder viewHolder = (SearchViewHolder)holder;
            String text = (String)SearchView.this.items.get(position);
            viewHolder.textView.setText(text);
            // Each binding sets a new listener carrying this row's text, replacing any listener
            // left on a recycled holder.
            viewHolder.textView.setOnClickListener(new TaggedClickListener(3, this, text));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself.
            View convert = LayoutInflater.from(SearchView.this.getContext()).inflate(R.layout.serach_item, parent, false);
            SearchViewHolder temp = new SearchViewHolder(convert);

            return  temp;
        }

        public final class SearchViewHolder extends RecyclerView.ViewHolder {
            public final TextView textView;

            public SearchViewHolder(View view) {
                super(view);
                this.textView = (TextView)view.findViewById(R.id.search_item_tv);
            }
        }
    }
}
