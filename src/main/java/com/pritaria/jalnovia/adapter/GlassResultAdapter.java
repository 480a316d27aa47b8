/*
 * Binds each PlanResult to a draggable row: serial number, original size, count and optimisation
 * rate as text, and a GlassView that draws the plan at the font scale from the shared
 * GlassSettings. When the settings' show flag is on, a counter area shows how many remain, and its
 * reduce and add controls get listeners holding the plan and the counter view.
 */
package com.pritaria.jalnovia.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.GlassView;

import java.util.ArrayList;

import app.click.ItemClickListener;
import app.click.ActionDispatchListener;

import app.model.PlanResult;

import app.glass2.GlassSettings;

import app.excel.ResourceHelper;
import app.excel.AppUtils;

public class GlassResultAdapter extends BaseItemDraggableAdapter<PlanResult, BaseViewHolder> {

    public GlassResultAdapter(ArrayList<PlanResult> list) {
        super(R.layout.item_glass_result, list);
    }

    public Handler.Callback callback;

    @Override
    @SuppressLint("SetTextI18n")
    public final void convert(BaseViewHolder holder, PlanResult item) {
        PlanResult plan = item;
        // The serial number is the holder's layout position, so it follows the row's current place
        // after a drag.
        holder.setText(R.id.calculate_sn, ResourceHelper.getString2(R.string.serial_number) + holder.getLayoutPosition());
        holder.setText(R.id.calculate_length_title, ResourceHelper.getString2(R.string.glass_origin) + plan.length + ResourceHelper.getString2(R.string.blank_x) + plan.width);
        holder.setText(R.id.calculate_count_title, ResourceHelper.getString2(R.string.count) + plan.count + ResourceHelper.getString2(R.string.unit_pian));
        // rate is a fraction scaled to a percent before formatting; e.g. 0.875 becomes 87.5.
        holder.setText(R.id.calculate_rate_title, ResourceHelper.getString2(R.string.optimize_rate) + AppUtils.formatPercent(plan.rate * 100.0F));
        GlassView glass = holder.getView(R.id.result_glass);
        GlassSettings set = GlassSettings.instance;
        // percent is divided by 100, so a setting of 80 gives a font scale of 0.8.
        glass.setFontPercent(set.percent / 100.0F);
        glass.setGlassScheme(plan);
        if (!set.show) {
            holder.setGone(R.id.item_count_count, false);
        } else {
            holder.setGone(R.id.item_count_count, true);
            View del = holder.getView(R.id.calculate_reduce_tv), add = holder.getView(R.id.calculate_add_tv);
            TextView tvCount = holder.getView(R.id.calculate_process_tv);
            // -1 marks an unset remainder. It is filled from count the first time the row shows,
            // and it is stored on the plan, so later binds show the current remainder.
            if (plan.countLeft == -1) plan.countLeft = plan.count;
            // Zero or less shows the "over" string instead of a number.
            String data = String.valueOf(plan.countLeft <= 0 ? ResourceHelper.getString2(R.string.over) : plan.countLeft);
            tvCount.setText(data);
            del.setOnClickListener(new ActionDispatchListener(1, this, plan, tvCount));
            add.setOnClickListener(new ItemClickListener(this, plan, tvCount, 1));
        }
    }
}
