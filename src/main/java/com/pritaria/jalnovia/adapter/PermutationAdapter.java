/*
 * Binds CutScheme results to the same item_calculate row as the optimize list, but always in the
 * normal block with no joint text and no count controls, so results cannot be edited. It reads
 * useBianHao from CalculateSettings while taking text size from PermutationSettings.percent.
 */
package com.pritaria.jalnovia.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;

import app.model.CutScheme;

import app.material2.MaterialSummary;
import app.material2.PermutationSettings;
import app.material2.CalculateSettings;

import app.excel.ResourceHelper;
import app.excel.AppUtils;

/**
 * 排列结果列表适配器：[序号] [底部文案:重复/余料/利用率...] [计算方案]
 *
 */
public class PermutationAdapter extends BaseItemDraggableAdapter {

    public PermutationAdapter(ArrayList data) {
        super(R.layout.item_calculate, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // Items must be CutScheme; another type throws ClassCastException.
        CutScheme bean = (CutScheme) item;

        // 方案序号
        helper.setText(R.id.calculate_sn, ResourceHelper.getString2(R.string.serial_number) + helper.getLayoutPosition());

        // 余料为负时按0计算利用率
        int left = bean.left;
        if (left < 0) left = 0;
        // Same rate as the optimize list: total 5000 and left 500 give (1 - 0.1) * 100 = 90.0; a
        // negative left counts as 0.
        float rate = (float) ((1.0 - (float) left / bean.total) * 100.0);
        helper.setText(R.id.calculate_length_title, ResourceHelper.getString2(R.string.material_length) + bean.total);
        helper.setText(R.id.calculate_count_title, ResourceHelper.getString2(R.string.count) + bean.repeatCount + ResourceHelper.getString2(R.string.unit_gen));
        helper.setText(R.id.calculate_left_title, ResourceHelper.getString2(R.string.left) + bean.left);
        helper.setText(R.id.calculate_rate_title, ResourceHelper.getString2(R.string.optimize_rate) + AppUtils.formatPercent(rate));
        helper.setText(R.id.calculate_scheme_tv, MaterialSummary.buildCutSpannable(bean, CalculateSettings.instance.useBianHao, false));

        // Red for zero or negative left, using the unclamped value; the normal color is read
        // through mContext resources.
        helper.setTextColor(R.id.calculate_left_title, bean.left <= 0 ? 0xFFFF0000 : mContext.getResources().getColor(R.color.common_333333));

        // Visibility is fixed: joint text and compact block hidden, normal block shown, whatever a
        // recycled holder showed before.
        helper.setGone(R.id.joint_tv, false);
        helper.setGone(R.id.result_nor, true);
        helper.setGone(R.id.result_container, false);

        // 字体同步
        ((TextView) helper.getView(R.id.calculate_scheme_tv)).setTextSize(PermutationSettings.percent * 56 / 100);
        ((TextView) helper.getView(R.id.result_simple)).setTextSize(PermutationSettings.percent * 56 / 100);

        // 不能编辑结果
        helper.setGone(R.id.item_count_count, false);
    }
}
