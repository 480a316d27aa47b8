/*
 * Handles the glass settings drawer. onSettingChanged redraws or re-shows the result list.
 * onSettingItemClick opens label design, exports results to the print screen, or starts one of
 * four optimization modes. Each mode filters out blanks marked notNeedOptimize and loads the
 * shared CutResult holder with materials, blanks, GlassSettings dimensions and loss, a pass count
 * and a strategy code. It then sets tipsShown and closes the drawer, so CalculateOnDrawerClose
 * validates and runs the calculation.
 */
package app.glass;

import app.util.DensityUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.GlassSettingView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.dialog2.BaseDialog;
import app.excel.ResourceHelper;
import app.glass2.GlassSettings;
import label.LabelActivity;
import app.jalnovia.print.PrintResultActivity;
import app.model.Blank;
import app.model.CutProject;
import app.model.CutResult;
import app.model.PlanResult;
import app.model.Project;
import app.settings.config.ShuffleSorter;
import app.text.CommonUtils;

import app.analytics.AnalyticsParams;

public final class SettingItemListener implements GlassSettingView.SettingCallback {
    public final GlassMainActivity activity;

    public SettingItemListener(GlassMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSettingChanged(int optionId) {
        switch (optionId) {
            // These three display options only need the scheme list redrawn; if no adapter exists
            // yet, nothing happens.
            case R.id.simple_jalnovia_item:
            case R.id.count_item:
            case R.id.setting_font:
                RecyclerView.Adapter adapter = activity.schemeFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.stripe_item:
                JalnoviaResultFragment schemeFragment = activity.schemeFragment;
                // The stripe option asks the scheme fragment to re-show its result, passing null
                // for both data arguments and true as the flag.
                schemeFragment.showResult(null, null, true);
                break;
        }
    }

    @Override
    public final void onSettingItemClick(int optionId) {
        CutResult holder = activity.recordHolder;
        switch (optionId) {
            case R.id.label_design: {
                // A copy of the blank list goes into a Bundle as a Serializable, and the same key
                // is used both inside the bundle and for the intent extra.
                ArrayList<Blank> list = activity.blankFragment.getBlankListCopy();
                Context context = activity;
                Intent intent = new Intent(context, LabelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shyu", list);
                intent.putExtra("shyu", bundle);
                context.startActivity(intent);
                return;
            }
            case R.id.setting_better:
                ArrayList<Blank> blanks = activity.blankFragment.getBlankListCopy();
                // The list is walked backwards so that remove(i) never shifts an index not yet
                // visited: with [a, b, c] and b flagged, i=2 keeps c, i=1 removes b, i=0 keeps a.
                for (int i = blanks.size() - 1; i >= 0; i--) {
                    Blank b = blanks.get(i);
                    if (b.notNeedOptimize) {
                        blanks.remove(i);
                    }
                }

                // This mode and the common mode call clear() first; the two modes below do not, so
                // any holder fields they don't set keep the values from the previous run.
                holder.clear();
                holder.length = GlassSettings.instance.length;
                holder.width = GlassSettings.instance.width;
                holder.loss = GlassSettings.instance.loss;
                holder.calculateTimes = 8;
                holder.cutStrategy = 10001;
                holder.power = true;
                holder.blanks = blanks;
                holder.materials = activity.materialFragment.getMaterials();
                // tipsShown must be true before closeDrawers, or the close listener skips the
                // calculation.
                activity.tipsShown = true;

                activity.drawerLayout.closeDrawers();

                // 友盟统计
                HashMap<String, String> params = AnalyticsParams.of("optimize", "增强优化");
                params.put("sheet", String.valueOf(!activity.sheetMode));
                if (!params.isEmpty()) {
                    MobclickAgent.onEvent(activity, "glass", params);
                } else {
                    MobclickAgent.onEvent(activity, "glass");
                }
                break;
            case R.id.setting_best:
                // 超强优化
                blanks = activity.blankFragment.getBlankListCopy();
                for (int i = blanks.size() - 1; i >= 0; i--) {
                    Blank b = blanks.get(i);
                    if (b.notNeedOptimize) {
                        blanks.remove(i);
                    }
                }

                holder.length = GlassSettings.instance.length;
                holder.width = GlassSettings.instance.width;
                holder.loss = GlassSettings.instance.loss;
                // This mode uses 4 passes and strategy code 10002, and it sets no lastRate.
                holder.calculateTimes = 4;
                holder.cutStrategy = 10002;
                holder.power = true;
                holder.blanks = blanks;
                holder.materials = activity.materialFragment.getMaterials();
                activity.tipsShown = true;

                activity.drawerLayout.closeDrawers();

                // 友盟统计
                params = new HashMap<>();
                params.put("sheet", String.valueOf(!activity.sheetMode));
                params.put("optimize", "超强优化");
                if (!params.isEmpty()) {
                    MobclickAgent.onEvent(activity, "glass", params);
                } else {
                    MobclickAgent.onEvent(activity, "glass");
                }
                break;
            case R.id.setting_goon:
                // 深度优化
                blanks = activity.blankFragment.getBlankListCopy();
                for (int i = blanks.size() - 1; i >= 0; i--) {
                    Blank b = blanks.get(i);
                    if (b.notNeedOptimize) {
                        blanks.remove(i);
                    }
                }

                holder.length = GlassSettings.instance.length;
                holder.width = GlassSettings.instance.width;
                holder.loss = GlassSettings.instance.loss;
                holder.calculateTimes = 4;
                holder.cutStrategy = 10003;
                holder.power = true;
                holder.blanks = blanks;
                holder.materials = activity.materialFragment.getMaterials();
                // Only this mode carries the rate of the last calculation, read from the scheme
                // fragment's calculator, into the holder.
                holder.lastRate = activity.schemeFragment.calculator.rate;
                activity.tipsShown = true;

                activity.drawerLayout.closeDrawers();

                // 友盟统计
                params = new HashMap<>();
                params.put("sheet", String.valueOf(!activity.sheetMode));
                params.put("optimize", "深度优化");
                if (!params.isEmpty()) {
                    MobclickAgent.onEvent(activity, "glass", params);
                } else {
                    MobclickAgent.onEvent(activity, "glass");
                }
                break;
            case R.id.setting_common: {
                // 一般优化
                blanks = activity.blankFragment.getBlankListCopy();
                for (int i = blanks.size() - 1; i >= 0; i--) {
                    Blank b = blanks.get(i);
                    if (b.notNeedOptimize) {
                        blanks.remove(i);
                    }
                }

                // One ShuffleSorter is kept on the activity and reused: it is created on first
                // use, and later runs just give it fresh stocks and demands.
                ShuffleSorter sorter = activity.pendingCallback;
                if (sorter == null) {
                    activity.pendingCallback = new ShuffleSorter(activity.materialFragment.getMaterials(), blanks);
                } else {
                    sorter.stocks = activity.materialFragment.getMaterials();
                    activity.pendingCallback.demands = blanks;
                }
                // If the sorter has no stocks, tipsShown is cleared so the drawer close below
                // starts no calculation, and a warning dialog is shown instead.
                if (activity.pendingCallback.stocks == null) {
                    activity.tipsShown = false;
                    BaseDialog dialog = new BaseDialog(activity);
                    dialog.inflateViews();
                    dialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
                    dialog.setMessageHtml(ResourceHelper.getString2(R.string.get_material_error));
                    dialog.setPositiveButton(ResourceHelper.getString2(R.string.okok), null);
                    dialog.show();
                } else {
                    // After reshuffle(), the holder takes the sorter's stocks and demands, so the
                    // calculation sees whatever order reshuffle left them in; this is the
                    // single-pass mode with strategy code 10000.
                    activity.pendingCallback.reshuffle();
                    holder.clear();
                    holder.materials = activity.pendingCallback.stocks;
                    holder.blanks = activity.pendingCallback.demands;
                    holder.length = GlassSettings.instance.length;
                    holder.width = GlassSettings.instance.width;
                    holder.loss = GlassSettings.instance.loss;
                    holder.calculateTimes = 1;
                    holder.cutStrategy = 10000;
                    holder.power = true;
                    activity.tipsShown = true;

                    // 友盟统计
                    params = new HashMap<>();
                    params.put("sheet", String.valueOf(!activity.sheetMode));
                    params.put("optimize", "玻璃优化");
                    if (!params.isEmpty()) {
                        MobclickAgent.onEvent(activity, "glass", params);
                    } else {
                        MobclickAgent.onEvent(activity, "glass");
                    }
                }
                // The drawer closes in both outcomes; whether a calculation follows depends only
                // on the tipsShown value set above.
                this.activity.drawerLayout.closeDrawers();
            }
            break;
            case R.id.setting_excel:
                // The export builds a record the same way the save dialog does, reusing the name
                // and synopsis of the last saved record, or the no-name string with an empty
                // synopsis if nothing has been saved.
                CutProject recordInfo = new CutProject();
                recordInfo.source = activity.sheetMode ? "vsa" : "nfu";
                if (activity.recordInfo != null) {
                    recordInfo.name = activity.recordInfo.name;
                    recordInfo.synopsis = activity.recordInfo.synopsis;
                } else {
                    recordInfo.name = activity.getString(R.string.no_name);
                    recordInfo.synopsis = "";
                }
                recordInfo.time = new SimpleDateFormat(ResourceHelper.getString2(R.string.date_regix)).format(new Date(System.currentTimeMillis()));
                recordInfo.fileName = CommonUtils.newBuilder("").append(System.currentTimeMillis()).toString();
                Project project = new Project();
                project.materialList = activity.materialFragment.getMaterials();
                project.blankList = activity.blankFragment.getBlankListCopy();
                List<PlanResult> results = activity.schemeFragment.getResults();
                project.glassScheme = results;
                // With null or empty results, a toast is shown and the print screen is not opened.
                if (results != null && !results.isEmpty()) {
                    recordInfo.list = Arrays.asList(project);
                } else {
                    DensityUtils.showToast(R.string.no_result);
                    recordInfo = null;
                }

                if (recordInfo == null)
                    return;

                // The value from getTotalOptimizedLength is passed to the print screen as an int
                // extra alongside the record.
                int totalLoss = activity.getTotalOptimizedLength();

                Intent intent = new Intent(activity, PrintResultActivity.class);
                intent.putExtra("nufe", recordInfo);
                intent.putExtra("frgs", totalLoss);
                activity.startActivity(intent);
                break;
        }
    }
}
