/*
 * Keeps a material's priority in step with its checkbox and refreshes the priority label in the
 * same list row.
 */
package app.click;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;

import app.excel.ResourceHelper;
import app.model.Material;

public final class PriorityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Material item;
    public final BaseViewHolder holder;
    public PriorityCheckListener(BaseViewHolder baseViewHolder, Material item) {
        this.item = item;
        this.holder = baseViewHolder;

    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {

       // Checked sets priority 1 and shows opt_yes; unchecked sets 0 and shows opt_fou.
       item.priority=(isChecked ? 1 : 0);
        holder.setText(R.id.item_material_priority, ResourceHelper.getString2((!isChecked ? R.string.opt_fou : R.string.opt_yes)));
    }



}
