package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

/**
 * A short list of options that drops down from a view: tapping one closes the list and hands its
 * position to the listener.
 */
public final class OptionsDialog<T> {
    public interface OptionListener {
        void onModeSelected(int position);
    }

    public final ListPopupWindow popup;
    public OptionListener listener;

    public OptionsDialog(Context context, T[] items) {
        popup = new ListPopupWindow(context);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            listener.onModeSelected(position);
        });
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popup.setAnchorView(anchor);
        popup.show();
    }
}
