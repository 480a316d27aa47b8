/*
 * Binds each PatternItem to an item_home row that shows only its name.
 */
package com.pritaria.jalnovia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;

import app.model.PatternItem;

public class HomeAdapter extends BaseQuickAdapter<PatternItem, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.item_home);
    }

    @Override
    public final void convert(BaseViewHolder helper, PatternItem item) {
        PatternItem s = item;
        helper.setText(R.id.item_home_tv, s.name);
    }
}
