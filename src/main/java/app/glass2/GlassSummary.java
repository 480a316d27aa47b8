/*
 * Builds two display texts from a list of glass cutting plans. The info text lists sheet sizes and
 * their totals, areas, margin and settings. The rate text gives the usage rate, and a second rate
 * that leaves out the plan with the lowest rate. A single pass over the plans gathers the totals
 * and picks that plan. The string builders then assemble both texts and store them in the public
 * fields.
 */
package app.glass2;

import android.text.TextUtils;

import com.pritaria.jalnovia.global.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.PlanResult;
import app.model.Placement;

import app.excel.AppUtils;
import app.excel.ResourceHelper;

/**
 * 玻璃优化的计算结果
 */
public final class GlassSummary {
    public String rateText;
    public String infoText;
    public float rate;

    public GlassSummary() {

    }

    /**
     * 计算并统计结果
     *
     * @param bianHao  编号
     * @param side     板边距
     * @param results  工程结果
     */
    public final void calculate(String bianHao, int side, List<PlanResult> results) {
        // A null list leaves rateText, infoText and rate as they were.
        if (results == null) {
            return;
        }

        // 用于拼接成字符串
        StringBuilder sbInfo = new StringBuilder();
        StringBuilder sbRatio = new StringBuilder();

        // 用于统计生产信息，比如用了多少个规格的原片，与原片的数量
        Map<String, Integer> glasses = new HashMap<>();
        // The plan with the lowest rate; with strict greater-than, the first plan among equal
        // rates is kept.
        PlanResult wrongest = null;
        // totalOms sums sheet area times count. totalMms sums the area of the placed pieces.
        // totalRestMms sums leftover area times count.
        double totalMms = 0, totalOms = 0;
        double totalRestMms = 0;
        int totalOcount = 0;
        int totalMcount = 0;
        for (PlanResult r : results) {
            if (wrongest == null || wrongest.rate > r.rate) {
                wrongest = r;
            }
            int l = r.length;
            int w = r.width;
            totalOms += ((double)l) * w * r.count;
            totalRestMms += ((double) r.rest) * r.count;

            for (Placement info : r.infos) {
                // Each placement repeats column by row times on every one of the plan's count
                // sheets.
                totalMms += ((double)info.length) * info.width * info.column * info.row * r.count;
                totalMcount += info.column * info.row * r.count;
            }

            // Plans sharing a length and width merge into one line; the lines come out in HashMap
            // order, which is not fixed.
            String key = r.length + ResourceHelper.getString2(R.string.blank_x) + r.width;
            Integer gc = glasses.get(key);
            if (gc == null) {
                gc = r.count;
            } else {
                gc += r.count;
            }
            glasses.put(key, gc);
            totalOcount += r.count;
        }
        double wmms = ((double)wrongest.count) * wrongest.length * wrongest.width;
        double wrest = ((double)wrongest.rest) * wrongest.count;
        sbInfo.append(ResourceHelper.getString2(R.string.glass_info));
        if (!TextUtils.isEmpty(bianHao)) {
            sbInfo.append(ResourceHelper.getString2(R.string.category) + bianHao + ResourceHelper.getString2(R.string.n));
        }
        for (String origin : glasses.keySet()) {
            sbInfo.append(ResourceHelper.getString2(R.string.glass_origin) + origin + ResourceHelper.getString2(R.string.blank_equal) + glasses.get(origin) + ResourceHelper.getString2(R.string.n));
        }
        // Areas are divided by 1,000,000 and the side margin by 1000.0 before display.
        sbInfo.append(ResourceHelper.getString2(R.string.total) + totalOcount + ResourceHelper.getString2(R.string.unit_pian) + ResourceHelper.getString2(R.string.n)
                + ResourceHelper.getString2(R.string.glass_area) + totalOms / 1000000 + ResourceHelper.getString2(R.string.unit_area) + ResourceHelper.getString2(R.string.n)
                + ResourceHelper.getString2(R.string.blank_total) + totalMcount + ResourceHelper.getString2(R.string.unit_pian) + ResourceHelper.getString2(R.string.n)
                + ResourceHelper.getString2(R.string.blank_area) + totalMms / 1000000 + ResourceHelper.getString2(R.string.unit_area) + ResourceHelper.getString2(R.string.n)
                + ResourceHelper.getString2(R.string.blank_side) + side / 1000.0 + ResourceHelper.getString2(R.string.unit_length));
        // Loss and stripe are taken from the lowest-rate plan only.
        if (wrongest.loss > 0) {
            sbInfo.append(ResourceHelper.getString2(R.string.n) + ResourceHelper.getString2(R.string.loss_title) + wrongest.loss);
        }
        if (wrongest.stripe) {
            sbInfo.append(ResourceHelper.getString2(R.string.n) + ResourceHelper.getString2(R.string.glass_setting_stripe));
        }
        // Example: one 2000 by 1000 plan with count 2 and rest 500,000 gives totalOms 4,000,000
        // and totalRestMms 1,000,000, so rate is 75.
        rate = (float) ((totalOms - totalRestMms) / (float) totalOms * 100);
        sbRatio.append(ResourceHelper.getString2(R.string.optimize_rate) + AppUtils.formatPercent(rate));
        // The second rate removes the lowest-rate plan's sheet area and its leftover, and is shown
        // only when there are at least two plans.
        if (results.size() > 1) {
            sbRatio.append(ResourceHelper.getString2(R.string.n)
                    + ResourceHelper.getString2(R.string.opt_rate_without_wrongest)
                    + AppUtils.formatPercent((float) ((totalOms - wmms - totalRestMms + wrest) / (float) (totalOms - wmms) * 100)));
        }

        rateText = sbRatio.toString();
        infoText = sbInfo.toString();
    }
}
