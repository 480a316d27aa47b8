/*
 * Records each check-box toggle in the adapter's checkedStates map under the row's current adapter
 * position.
 */
package app.click;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.adapter.MaterialAdapter;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MaterialAdapter adapter;
    public final BaseViewHolder holder;

    public CheckedChangeListener(MaterialAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = this.holder.getAdapterPosition();
        // Position -1 (RecyclerView.NO_POSITION) means the holder is not bound to a row right now,
        // so the change is not stored anywhere.
        if (position == -1) {
            return;
        }
        this.adapter.checkedStates.put(position, isChecked);
    }
}
