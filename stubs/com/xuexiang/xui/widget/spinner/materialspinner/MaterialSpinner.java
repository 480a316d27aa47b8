// Stand-in for XUI's MaterialSpinner, which no registry serves: a text view that shows the
// selected item and, when tapped, a popup list to choose another.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every item in a plain ListPopupWindow anchored to the text; an out-of-range index passed
 * to setSelectedIndex is ignored, and the listener hears only taps in the popup.
 */
public class MaterialSpinner<T> extends AppCompatTextView {
    public interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }

    private final List<T> items = new ArrayList<>();
    private int selectedIndex = -1;
    private OnItemSelectedListener<T> listener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showPopup());
    }

    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        setSelectedIndex(items.isEmpty() ? -1 : 0);
    }

    /** Shows the item at this index; a listener is told only of the user's own choices. */
    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        setText(String.valueOf(items.get(position)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private void showPopup() {
        if (items.isEmpty()) {
            return;
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) {
                listener.onItemSelected(position, items.get(position));
            }
        });
        popup.show();
    }
}
