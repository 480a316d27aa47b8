/*
 * Binds ProductInfo items to a caller-chosen layout, setting name, description and a Glide-loaded
 * icon, and keeps an update control only when diffEnabled is set.
 */
package com.pritaria.jalnovia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;

import app.model.ProductInfo;

/**
 * @desc：图案列表布局
 */
public class PatternAdapter extends BaseItemDraggableAdapter {

    /**
     * When false, each bind hides the update view; when true, update clicks go to the adapter's
     * item-child click listener.
     */
    public boolean diffEnabled;

    /**
     * The caller supplies the layout, and items must be ProductInfo.
     */
    public PatternAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        ProductInfo bean = (ProductInfo) item;
        helper.setText(R.id.pattern_name, bean.name);
        helper.setText(R.id.pattern_des, bean.des);

        // 加载图案图标
        MyApp app = MyApp.instance;
        String iconUrl = bean.iconUrl;
        // Glide is given the application context, so the load is not tied to an activity's
        // lifecycle.
        Glide.with(app).load(iconUrl).into((ImageView) helper.getView(R.id.pattern_icon));
        if (!diffEnabled) {
            helper.setGone(R.id.update, false);
        } else {
            helper.addOnClickListener(R.id.update);
        }
    }
}
