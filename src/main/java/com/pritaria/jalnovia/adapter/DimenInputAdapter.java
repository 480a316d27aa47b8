/*
 * Binds a product row. Glide loads the icon URL into the image view using MyApp.instance as
 * context. The number and name go into text views, and all attributes are joined into one text
 * block of name, colon and value entries. The delete view is registered as a child-click target,
 * so the adapter's child-click listener receives its taps.
 */
package com.pritaria.jalnovia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.util.List;

import app.model.ProductInfo;

import app.excel.ResourceHelper;

public class DimenInputAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {

    public DimenInputAdapter() {
        super(R.layout.item_dimen_input);
    }

    @Override
    public final void convert(BaseViewHolder helper, ProductInfo item) {
        ProductInfo product = item;
        ImageView iv = helper.getView(R.id.dimen_icon);
        Context ctx = MyApp.instance;
        // Load the icon as a Drawable into the image view.
        String iconUrl = product.iconUrl;
        Glide.with(ctx).load(iconUrl).into(iv);
        helper.setText(R.id.dimen_bianhao, product.bianHao);
        helper.setText(R.id.dimen_name, product.name);
        List<ProductInfo.Attribute> attrs = product.attributes;
        StringBuilder text = new StringBuilder();
        for (ProductInfo.Attribute attr : attrs) {
            // The separator string is added only before the second and later entries. For example,
            // attributes A=1 and B with no value give "A:1", then the separator, then "B:".
            if (text.length() != 0) text.append(ResourceHelper.getString2(R.string.n));
            text.append(attr.name).append(ResourceHelper.getString2(R.string.symbol_colon)).append(TextUtils.isEmpty(attr.value) ? "" : attr.value);
        }
        helper.setText(R.id.dimen_param1, text);
        helper.addOnClickListener(R.id.del);
    }
}
