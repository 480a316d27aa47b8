/*
 * Summarizes bar cutting plans into an info text and a rate text, and builds the coloured text for
 * one plan's cut list. summarize makes a single pass over the plans to add up stock length,
 * leftover and counts, and to pick the plan with the largest total leftover. It then writes the
 * stock lengths per size, the totals and the rates. buildCutSpannable works on its own and is
 * static.
 */
package app.material2;

import sorting.BlankLengthComparator;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.model.CutScheme;

import app.excel.AppUtils;
import app.excel.ResourceHelper;

/**
 * 排料的计算结果
 */
public final class MaterialSummary {
    // 优化率
    public String rate = "";
    public String rateText;
    public String infoText;

    public MaterialSummary() {

    }

    /**
     * 计算并统计结果
     *
     * @param category 编号
     * @param solutions 结果
     */
    public final void summarize(String category, List<CutScheme> solutions) {
        if (solutions == null) {
            return;
        }

        // 用于拼接成字符串
        StringBuilder sbInfo = new StringBuilder();
        StringBuilder sbRatio = new StringBuilder();

        // 用于统计生产信息，比如用了多少根材料
        HashMap<String, Integer> blanks = new HashMap<>();
        CutScheme wrongest = null;
        long rest = 0;
        long space = 0;
        long wprest = 0;
        int g = 0;
        int h = 0;
        // 统计
        for (CutScheme plan : solutions) {
            List<CutScheme.CutItem> list = plan.cutList;
            for (CutScheme.CutItem temp : list) {
                int length = temp.length;
            }
            int count = plan.repeatCount;
            int len = plan.total;
            // With is45 on, each stock length counts argWidth longer in space; the second rate
            // subtracts the wrongest plan's length in the same way.
            if (CalculateSettings.instance.is45) {
                len = len + CalculateSettings.instance.argWidth;
            }
            space += (len * count);
            // A negative leftover counts as zero here.
            rest += (Math.max(plan.left, 0) * count);
            // The comparison is strict and starts from 0, so a plan whose left times repeat is not
            // positive is never picked, and wrongest stays null if no plan qualifies.
            if (wprest < (plan.left * count)) {
                wprest = plan.left * count;
                wrongest = plan;
            }

            // 未定尺
            if (plan.isJoint && plan.joints != null) {
                for (int joint : plan.joints) {
                    Integer jc = blanks.get(String.valueOf(joint));
                    if (jc == null) {
                        blanks.put(String.valueOf(joint), plan.repeatCount);
                    } else {
                        blanks.put(String.valueOf(joint), jc + plan.repeatCount);
                    }
                    g += plan.repeatCount;
                }
            } else {
                // 定尺
                Integer gc = blanks.get(String.valueOf(plan.total));
                if (gc == null) {
                    blanks.put(String.valueOf(plan.total), plan.repeatCount);
                } else {
                    blanks.put(String.valueOf(plan.total), gc + plan.repeatCount);
                }
                g += plan.repeatCount;
            }
            for (CutScheme.CutItem cutItem : plan.cutList) {
                // h counts the cut pieces, as each item's count times the plan's repeat count.
                h += cutItem.count * plan.repeatCount;
            }
        }
        sbInfo.append(ResourceHelper.getString2(R.string.material_info_n));
        if (!TextUtils.isEmpty(category)) {
            sbInfo.append(ResourceHelper.getString2(R.string.category) + category + ResourceHelper.getString2(R.string.n));
        }
        // The stock lines come out in HashMap order, which is not fixed.
        for (String blank : blanks.keySet()) {
            sbInfo.append(ResourceHelper.getString2(R.string.length) + blank + ResourceHelper.getString2(R.string.blank_x) + blanks.get(blank) + ResourceHelper.getString2(R.string.n));
        }
        sbInfo.append(ResourceHelper.getString2(R.string.total) + g)
                .append(ResourceHelper.getString2(R.string.n))
                .append(ResourceHelper.getString2(R.string.blank_total) + h);
        rate = AppUtils.formatPercent((float) ((1.0 - (float) rest / space) * 100.0));
        sbRatio.append(ResourceHelper.getString2(R.string.optimize_rate) + rate);
        // The second rate appears only when a wrongest plan was found.
        if (wrongest != null) {
            sbRatio.append(ResourceHelper.getString2(R.string.n)
                    + ResourceHelper.getString2(R.string.opt_rate_without_wrongest)
                    + AppUtils.formatPercent((float) ((1.0 - (float) (rest - wprest) / (space - (wrongest.total + (CalculateSettings.instance.is45 ? CalculateSettings.instance.argWidth : 0)) * wrongest.repeatCount)) * 100.0)));
        }

        this.rateText = sbRatio.toString();
        this.infoText = sbInfo.toString();
    }

    /**
     * Sorts plan.cutList in place, so the caller's list is reordered. Each item becomes its length
     * and count joined by the blank_x string. It is coloured black, or in the accent colour when
     * blackText is false. The blank_add string goes between items but not after the last, and an
     * empty list gives an empty builder.
     */
    public static SpannableStringBuilder buildCutSpannable(CutScheme plan, boolean isShowCategory, boolean blackText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        List<CutScheme.CutItem> cutList = plan.cutList;

        Collections.sort(cutList, new BlankLengthComparator(7));

        Iterator<CutScheme.CutItem> iterator = cutList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                CutScheme.CutItem cutItem = iterator.next();
                int color = Color.BLACK;
                if (!blackText) {
                    color = MyApp.instance.getResources().getColor(R.color.colorAccent);
                }
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                SpannableString spannableString = new SpannableString(
                        cutItem.length + ResourceHelper.getString2(R.string.blank_x) + cutItem.count);
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_MARK_MARK);
                spannableStringBuilder.append(spannableString);
                // The bracketed bianHao is added only when asked for, not empty, and not equal to
                // the str_null resource text, and it is shown at 0.618 size.
                if (isShowCategory && !ResourceHelper.getString2(R.string.str_null).equals(cutItem.bianHao) && !TextUtils.isEmpty(cutItem.bianHao)) {
                    SpannableString spannableString1 = new SpannableString(ResourceHelper.getFormattedString(R.string.brackets, cutItem.bianHao));
                    spannableString1.setSpan(new RelativeSizeSpan(0.618f), 0, spannableString1.length(), Spannable.SPAN_MARK_MARK);
                    spannableStringBuilder.append(spannableString1);
                }
                if (!iterator.hasNext()) {
                    break;
                }
                spannableStringBuilder.append(ResourceHelper.getString2(R.string.blank_add));
            } else {
                break;
            }
        }
        return spannableStringBuilder;
    }
}
