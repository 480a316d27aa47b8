/*
 * Backs a list view with an owned ArrayList and renders every row from one simple item layout,
 * reusing row views through a holder stored in the view's tag.
 */
package app.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.widget.simple.SimpleItem;
import app.widget.simple.SimpleViewHolder;

public abstract class ItemListAdapter<T, H> extends BaseAdapter {
    public final ArrayList<T> items = new ArrayList<>();
    public Context context;

    public ItemListAdapter(BaseActivity context) {
        super();
        this.context = context;
    }

    @Override
    public final int getCount() {
        return itemCount();
    }

    public final int itemCount() {
        return items.size();
    }

    public final T getItemAt(int position) {
        // Positions outside 0 to size-1 give null instead of throwing; with three items, both -1
        // and 3 return null.
        boolean valid = position >= 0 && position <= itemCount() - 1;
        return valid ? items.get(position) : null;
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the row position, so it follows the row and not the item.
        return position;
    }

    public ItemListAdapter(BaseActivity context, ArrayList<T> items) {
        super();
        this.context = context;
        // The caller's elements are copied into the adapter's own list, so later changes to the
        // caller's list do not reach the adapter.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        H holder;
        // A row is inflated only when there is no view to reuse, and its holder is stored as the
        // tag so that reused rows skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.xui_adapter_listview_simple_item, null);
            // H and T are cast to SimpleViewHolder and SimpleItem here and below, so a subclass
            // must use those types or its rows fail with ClassCastException.
            holder = (H) new SimpleViewHolder();
            ((SimpleViewHolder) holder).content = convertView.findViewById(R.id.ll_content);
            ((SimpleViewHolder) holder).title = convertView.findViewById(R.id.tv_title);
            ((SimpleViewHolder) holder).icon = convertView.findViewById(R.id.iv_icon);
            ((SimpleViewHolder) holder).content.setGravity(Gravity.CENTER);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        T item = getItemAt(position);
        if (item != null) {
            ((SimpleViewHolder) holder).title.setText(((SimpleItem) item).title);
            ((SimpleViewHolder) holder).icon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
