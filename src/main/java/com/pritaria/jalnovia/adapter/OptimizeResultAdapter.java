/*
 * Binds each CutScheme to an item_calculate row, filling one of two blocks chosen by
 * CalculateSettings.instance.showSimple: the normal block (result_nor) or the compact block
 * (result_container). Every bind reads the shared CalculateSettings singleton, so a settings
 * change shows only after rows are rebound. When the counter setting is on, each row gets reduce
 * and add buttons wired to its bean and process TextView, and the bean's countLeft keeps that
 * count across rebinds. buildJointSummary is static and turns a scheme's joints into text.
 */
package com.pritaria.jalnovia.adapter;

import app.text.CommonUtils;
import app.click.ActionDispatchListener;
import app.click.ItemClickListener;
import app.model.CutScheme;
import app.material2.CalculateSettings;
import app.material2.MaterialSummary;
import app.excel.AppUtils;
import app.excel.ResourceHelper;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 优化结果列表适配器：[序号] [底部文案:重复/余料/利用率...] [计算方案] [添加/删除计数]
 *
 */
public class OptimizeResultAdapter extends BaseItemDraggableAdapter {

    public Handler.Callback callback;

    public String unitText;

    public OptimizeResultAdapter(ArrayList data) {
        // R.layout.item_calculate
        super(R.layout.item_calculate, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        CutScheme bean = (CutScheme) item;
        int layoutPosition = helper.getLayoutPosition();

        // True shows result_container and hides result_nor through the setGone calls below; false
        // does the reverse.
        boolean expanded = CalculateSettings.instance.showSimple;

        // 方案序号
        helper.setText(R.id.calculate_sn, ResourceHelper.getString2(R.string.serial_number) + layoutPosition);

        // 余料为负时按0计算利用率
        int left = bean.left;
        if (left < 0) left = 0;
        // Example: total 6000 and left 300 give (1 - 300/6000) * 100 = 95.0; a left of -50 was
        // clamped to 0 above, giving 100.0.
        float rate = (float) ((1.0 - (float) left / bean.total) * 100.0);
        helper.setText(R.id.calculate_length_title, (bean.isJoint ? ResourceHelper.getString2(R.string.joint_length_title) : ResourceHelper.getString2(R.string.material_length)) + bean.total);
        helper.setText(R.id.calculate_count_title, ResourceHelper.getString2(R.string.count) + bean.repeatCount + ResourceHelper.getString2(R.string.unit_gen));
        helper.setText(R.id.calculate_left_title, ResourceHelper.getString2(R.string.left) + bean.left);
        helper.setText(R.id.calculate_rate_title, ResourceHelper.getString2(R.string.optimize_rate) + AppUtils.formatPercent(rate));

        if (!expanded) {
            if (bean.isJoint) {
                // Joint rows show the prefixed joint summary in joint_tv; other rows hide it,
                // since a recycled holder may still show it from a joint scheme.
                helper.setText(R.id.joint_tv, ResourceHelper.getString2(R.string.joint_pre) + buildJointSummary(bean, false));
                helper.setGone(R.id.joint_tv, true);
            } else {
                helper.setGone(R.id.joint_tv, false);
            }
            helper.setText(R.id.calculate_scheme_tv, MaterialSummary.buildCutSpannable(bean, CalculateSettings.instance.useBianHao, false));
        }

        if (expanded) {
            helper.setText(R.id.simple_sn, ResourceHelper.getString2(R.string.serial_number) + layoutPosition);
            // Compact line: joint summary in full-width brackets for joint schemes, else the
            // material title and total, then the repeat count and, after four tabs, the left
            // amount.
            helper.setText(R.id.simple_material,
                    CommonUtils.newBuilder(
                            bean.isJoint
                                    ? (ResourceHelper.getString2(R.string.joint_pre) + "（" + buildJointSummary(bean, false) + "）")
                                    : (ResourceHelper.getString2(R.string.material_title) + bean.total))
                            .append(ResourceHelper.getString2(R.string.blank_x)).append(bean.repeatCount)
                            .append("\t\t\t\t").append(ResourceHelper.getString2(R.string.left)).append(bean.left)
                            .toString());
            helper.setText(R.id.result_simple, MaterialSummary.buildCutSpannable(bean, CalculateSettings.instance.useBianHao, false));
        }

        // Red when left is zero or negative, using the unclamped bean.left; otherwise the
        // common_333333 color.
        helper.setTextColor(R.id.calculate_left_title, bean.left <= 0 ? 0xFFFF0000 : ResourceHelper.getColor2(R.color.common_333333));

        helper.setGone(R.id.result_nor, !expanded);
        helper.setGone(R.id.result_container, expanded);

        // 字体同步
        ((TextView) helper.getView(R.id.calculate_scheme_tv)).setTextSize(CalculateSettings.instance.font * 56 / 100);
        ((TextView) helper.getView(R.id.result_simple)).setTextSize(CalculateSettings.instance.font * 56 / 100);

        // With the counter off, the count controls are hidden and binding ends here, so no click
        // listeners are attached.
        boolean enableInteract = CalculateSettings.instance.counter;
        if (!enableInteract) {
            helper.setGone(R.id.item_count_count, false);
            return;
        }
        helper.setGone(R.id.item_count_count, true);

        View btnReduce = helper.getView(R.id.calculate_reduce_tv);
        View btnAdd = helper.getView(R.id.calculate_add_tv);
        TextView processView = (TextView) helper.getView(R.id.calculate_process_tv);

        // -1 marks a countLeft not yet set; the first bind seeds it from repeatCount, and later
        // binds reuse the stored value.
        if (bean.countLeft == -1) {
            bean.countLeft = bean.repeatCount;
        }
        int countLeft = bean.countLeft;
        processView.setText(String.valueOf(countLeft <= 0 ? ResourceHelper.getString2(R.string.over) : countLeft));

        // Listeners are set again on every bind, replacing those from the holder's previous item
        // so clicks act on the current bean and view.
        btnReduce.setOnClickListener(new ActionDispatchListener(2, this, bean, processView));
        btnAdd.setOnClickListener(new ItemClickListener(this,bean, processView,2));
    }

    /**
     * Counts how often each joint length occurs, then appends each entry as length, the blank_x
     * text and count, followed by the n text when showNumberUnit is set or blank_add otherwise;
     * entry order follows HashMap iteration, not the joints list.
     */
    public static String buildJointSummary(CutScheme bean, boolean showNumberUnit) {
        HashMap<Integer, Integer> jointMap = new HashMap<>();
        for (int joint : bean.joints) {
            Integer count = jointMap.get(joint);
            jointMap.put(joint, count == null ? 1 : count + 1);
        }
        String info = "";
        String xx = ResourceHelper.getString2(R.string.blank_x);
        String yy = ResourceHelper.getString2(showNumberUnit ? R.string.n : R.string.blank_add);
        Iterator<Map.Entry<Integer, Integer>> iterator1 = jointMap.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator1.next();
            info = CommonUtils.newBuilder(info).append(entry.getKey()).append(xx).append(entry.getValue()).append(yy).toString();
        }
        // Drops the separator after the last entry: joints 1200, 1200, 800 give entries 1200 with
        // 2 and 800 with 1, each followed by the separator, and the final one is cut. With no
        // joints, info is empty, lastIndexOf gives -1 and substring throws.
        info = info.substring(0, info.lastIndexOf(yy));
        return info;
    }
}
