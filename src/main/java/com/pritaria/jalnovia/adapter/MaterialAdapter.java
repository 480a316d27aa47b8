/*
 * Binds each Material to a row of labelled values: category name, count, priority yes or no,
 * width, loss, recycle, left, and either length or length by width. It then sets up the checkbox
 * and delete view according to mode. Mode 0 hides the checkbox and keeps delete clickable. Mode 1
 * ties the checkbox to the material's priority. Mode 2 hides delete, moves the checkbox to the
 * parent's end and keeps its checked state per adapter position in checkedStates.
 */
package com.pritaria.jalnovia.adapter;

import android.annotation.SuppressLint;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;

import app.click.CheckedChangeListener;
import app.click.PriorityCheckListener;

import app.model.Material;

import app.excel.ResourceHelper;

public class MaterialAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {
    public int mode;  // 0: checkbox hidden, 1: priority checkbox, 2: selection checkbox without delete

    public MaterialAdapter(int mode, ArrayList<Material> list) {
        super(R.layout.item_material, list);
        this.mode = mode;
    }

    /**
     * Keys are adapter positions; a position with no entry reads as unchecked. Only mode 2 reads
     * or sets it here.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();

    @Override
    @SuppressLint("SetTextI18n")
    public final void convert(BaseViewHolder helper, Material item) {
        Material mt = item;
        helper.setText(R.id.item_material_name, ResourceHelper.getString2(R.string.category) + mt.name);
        helper.setText(R.id.item_material_count, ResourceHelper.getString2(R.string.count) + mt.count);
        helper.setText(R.id.item_material_priority, ResourceHelper.getString2(mt.priority != 0 ? R.string.opt_yes : R.string.opt_fou));
        helper.setText(R.id.item_material_deviation, ResourceHelper.getString2(R.string.width) + mt.width);
        helper.setText(R.id.item_material_loss, ResourceHelper.getString2(R.string.loss_title) + mt.loss);
        helper.setText(R.id.item_material_recycle, ResourceHelper.getString2(R.string.recycle) + mt.recycle);
        helper.setText(R.id.item_material_left, ResourceHelper.getString2(R.string.abort) + mt.left);
        // A width above zero switches to the length-by-width label. For example, length 6000 and
        // width 1200 give the label, "6000", the x string, then "1200", while width 0 gives the
        // length label with "6000" alone.
        if (mt.width > 0) {
            helper.setText(R.id.item_material_length, ResourceHelper.getString2(R.string.length_width) + mt.length + ResourceHelper.getString2(R.string.blank_x) + mt.width);
        } else {
            helper.setText(R.id.item_material_length, ResourceHelper.getString2(R.string.length) + mt.length);
        }
        CheckBox ck = helper.getView(R.id.item_material_priority_ck);
        // Any other mode leaves the checkbox and delete view as the layout defines them.
        switch (mode) {
            case 0:
                helper.addOnClickListener(R.id.item_material_delete);
                ck.setVisibility(View.GONE);
                break;
            case 1:
                helper.addOnClickListener(R.id.item_material_delete);
                // Removing the listener before setChecked stops a listener left from an earlier
                // binding of this recycled view from reacting to the change and updating another
                // material.
                ck.setOnCheckedChangeListener(null);
                helper.setChecked(R.id.item_material_priority_ck, mt.priority != 0);
                ck.setOnCheckedChangeListener(new PriorityCheckListener(helper, mt));
                break;
            case 2:
                helper.setGone(R.id.item_material_delete, false);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ck.getLayoutParams();
                // Pinning the checkbox's end to the parent puts it in the space freed by the
                // hidden delete view.
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                ck.setLayoutParams(lp);
                // Reading from checkedStates restores each row's tick after recycling.
                ck.setChecked(checkedStates.get(helper.getAdapterPosition()));
                ck.setOnCheckedChangeListener(new CheckedChangeListener(this, helper));
                break;
        }
    }
}
