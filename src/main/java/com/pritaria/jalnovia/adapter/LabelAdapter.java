/*
 * Binds LabelItems to label cells. Each cell's height, padding, text size and gravity come from
 * one shared LabelSetting, read again on every bind, so a changed setting shows once rows are
 * rebound. A cell stacks an optional boss line, an optional bianhao line and the content text.
 */
package com.pritaria.jalnovia.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;

import app.model.LabelSetting;

import label.LabelItem;

public final class LabelAdapter extends BaseQuickAdapter<LabelItem, BaseViewHolder> {

    public final LabelSetting labelSetting;

    @Override
    public final void convert(BaseViewHolder helper, LabelItem item) {
        LabelItem item0 = item;
        // A null item leaves the recycled view as it was, so it may still show an earlier label.
        if (item0 != null) {
            TextView bossView = helper.getView(R.id.label_boss);
            TextView bianhaoView = helper.getView(R.id.label_bianhao);
            TextView contentView = helper.getView(R.id.label_content);
            // Changing the existing params in place needs the item view to already have layout
            // params.
            helper.itemView.getLayoutParams().height = labelSetting.getLabelHeight();
            helper.itemView.setPadding(labelSetting.getHorPadding(), labelSetting.getVerPadding(), labelSetting.getHorPadding(), labelSetting.getVerPadding());
            helper.setText(R.id.label_boss, labelSetting.getBoss());
            // The boss line is hidden on the skipped leading grids.
            final boolean showBoss = !TextUtils.isEmpty(labelSetting.getBoss()) && helper.getAdapterPosition() >= labelSetting.getSkipGrid();
            bossView.setVisibility(showBoss ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(labelSetting.getBoss())) bossView.setText(labelSetting.getBoss());
            bianhaoView.setVisibility(
                    !TextUtils.isEmpty(item0.bianhao) ? View.VISIBLE : View.GONE
            );
            // Text is set only when the line is shown, so a hidden view may keep an old value
            // while it is GONE.
            if (!TextUtils.isEmpty(item0.bianhao))
                bianhaoView.setText(item0.bianhao);
            contentView.setText(item0.content);
            // Sizes are in raw pixels, so getTextSize must return pixels, not sp.
            bossView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSetting.getTextSize());
            bianhaoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSetting.getTextSize());
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSetting.getTextSize());
            bossView.setGravity(labelSetting.getGravity());
            bianhaoView.setGravity(labelSetting.getGravity());
            contentView.setGravity(labelSetting.getGravity());
        }
    }

    public LabelAdapter(LabelSetting labelSetting) {
        super(R.layout.label_item);
        this.labelSetting = labelSetting;
    }
}
