/*
 * Three-level expandable list: view type 0 rows are CategoryItem headers, type 1 are MenuItem2
 * entries and type 2 are NamedItem leaves, each with its own layout. Headers and entries show an
 * arrow for their expanded state and send row clicks to listener objects. Entries also mark the
 * one that is selectedItem and offer a "cut" child view for clicks. Leaves become one text line
 * built from name, optional alias, length, optional width and count.
 */
package com.pritaria.jalnovia.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritaria.jalnovia.global.R;

import app.click.ItemClickListener;
import app.click.ActionDispatchListener;

import app.model.CategoryItem;
import app.model.NamedItem;
import app.model.MenuItem2;

import app.excel.ResourceHelper;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ExpandableItemAdapter() {
        // A null list starts the adapter empty; the registrations below map item type numbers to
        // layouts.
        super(null);
        addItemType(0, R.layout.item_expandable_lv0);
        addItemType(1, R.layout.item_expandable_lv1);
        addItemType(2, R.layout.item_expandable_lv2);
    }

    /**
     * Compared by reference in convert. Setting it does not redraw rows by itself; they show the
     * change only when rebound.
     */
    public MenuItem2 selectedItem;

    @Override
    public final void convert(BaseViewHolder helper, MultiItemEntity item) {
        MultiItemEntity item1 = item;
        // The view type comes from each item's type number, so the cast in each branch needs items
        // of that class to report the matching number.
        switch (helper.getItemViewType()) {
            case 0: {
                CategoryItem lv0 = (CategoryItem) item1;
                // Only a title equal to the "classify" string gets the category icon; every other
                // title gets the "all" icon.
                helper.setImageResource(R.id.iv_head, ResourceHelper.getString2(R.string.classify).equals(lv0.title) ? R.drawable.icon_category : R.drawable.icon_all);
                helper.setText(R.id.title, lv0.title)
                        .setText(R.id.sub_title, lv0.subTitle)
                        .setImageResource(R.id.iv, lv0.isExpanded() ? R.drawable.arrow_b : R.drawable.arrow_r);
                helper.itemView.setOnClickListener(new ItemClickListener(this, helper, lv0, 0));
                break;
            }
            case 1:
                MenuItem2 lv1 = (MenuItem2) item1;
                helper.setText(R.id.title, lv1.title)
                        .setText(R.id.sub_title, lv1.subTitle)
                        .setImageResource(R.id.iv, lv1.isExpanded() ? R.drawable.arrow_b : R.drawable.arrow_r);
                // With this holder a true flag shows the view and false sets it GONE.
                helper.setGone(R.id.sub_title, lv1.showSubTitle);
                helper.setGone(R.id.iv, lv1.showArrow);
                View view = helper.getView(R.id.cut);
                if (lv1.showCut) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the cut view's space, so the row layout stays the same
                    // whether or not it is shown.
                    view.setVisibility(View.INVISIBLE);
                }
                // Both branches set the state because holders are recycled and would otherwise
                // keep another row's selection.
                if (lv1 == selectedItem) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
                helper.addOnClickListener(R.id.cut);
                helper.itemView.setOnClickListener(new ActionDispatchListener(0, this, helper, lv1));
                break;
            case 2:
                NamedItem lv2 = (NamedItem) item1;
                StringBuilder text = new StringBuilder();
                text.append(lv2.name);
                if (!TextUtils.isEmpty(lv2.alias)) {
                    String alias = ResourceHelper.getFormattedString(R.string.brackets, lv2.alias);
                    text.append(alias);
                }
                String length = ResourceHelper.getFormattedString(R.string.colon_x, lv2.length);
                text.append(length);
                // For example, name "A", alias "B", length 100, width 50 and count 2 give A, the
                // bracketed alias, the formatted length, "50" with the equals string, then "2".
                // Without a width, the count follows the length directly.
                if (lv2.width != null)
                    text.append(lv2.width + ResourceHelper.getString2(R.string.blank_equal));
                text.append(lv2.count);
                helper.setText(R.id.tv, text);
                break;
        }
    }
}
