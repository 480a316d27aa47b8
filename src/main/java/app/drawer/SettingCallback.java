/*
 * Turns drawer setting events into optimization requests on the owning SimpleOptimizeActivity.
 * Each optimize choice fills the activity's shared CutPlan with loss, leftover lengths, a repeat
 * count and strategy codes, copies the inputs in through copyInputsInto, sets optimizeStarted and
 * closes the drawers. Setting that flag and closing the drawers is the only hand-off here, since
 * this class never runs the calculation itself. Export and print choices open a dialog or launch
 * PrintActivity, and click events only redraw or clear the result list.
 */
package app.drawer;

import app.util.DensityUtils;
import android.widget.Toast;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.analytics.AnalyticsParams;
import app.dialog.ComputeFlags;
import app.dialog2.BaseDialog;
import app.dispatch.EventRouter;
import app.excel.ResourceHelper;
import app.jalnovia.print.PrintActivity;
import app.material2.CalculateSettings;
import app.model.CutProject;
import app.model.CutScheme;
import app.model.Project;
import app.ui2.ActionHandler;

/**
 * Handles both kinds of SettingView events for one activity, reading and writing that activity's
 * public fields directly.
 */
public final class SettingCallback implements SettingView.SettingCallback {
    /**
     * This is the activity whose lists, plan, adapter and drawer every branch below uses.
     */
    public final SimpleOptimizeActivity activity;

    public SettingCallback(SimpleOptimizeActivity activity) {
        this.activity = activity;
    }

    /**
     * Each case ends with its own return, and an id that matches no case does nothing.
     */
    @Override
    public void onSettingChanged(int id) {
        HashMap<String, String> ext;
        switch (id) {
            case R.id.setting_best:
                // Both lists are rebuilt by syncMaterialsFromCharts and stay empty unless both
                // charts have rows, so an empty chart falls through to the toast.
                if (!activity.materialList.isEmpty() && !activity.blankList.isEmpty()) {
                    // clear() resets the reused plan here, whereas the setting_goon and
                    // setting_joint branches skip it and overwrite only the fields they set.
                    activity.scheme.clear();
                    activity.scheme.loss = CalculateSettings.instance.loss;
                    // This branch and setting_goon use the shared DEFAULT_LEFTS list, while the
                    // other branches wrap the single configured left value in a one-element list.
                    activity.scheme.lefts = ComputeFlags.DEFAULT_LEFTS;
                    // Repeat counts differ by mode: 4 here and in setting_goon, 8 for
                    // setting_better and 1 for setting_common.
                    activity.scheme.calculateTimes = 4;
                    activity.scheme.cutStrategy = 10002;
                    activity.scheme.schemeStrategy = 20000;
                    // Fills the plan with new lists of new Material and Blank objects built from
                    // each entry.
                    SimpleOptimizeActivity.copyInputsInto(activity.scheme, activity.materialList, activity.blankList);
                    activity.optimizeStarted = true;
                    activity.drawerLayout.closeDrawers();
                    // When AnalyticsParams returns an empty map, the event is logged without
                    // parameters. The empty check below chooses which onEvent overload is called.
                    ext = AnalyticsParams.of("optimize", "超强优化");
                    if (!ext.isEmpty()) {
                        MobclickAgent.onEvent(activity, "computer", ext);
                        return;
                    } else {
                        MobclickAgent.onEvent(activity, "computer");
                        return;
                    }
                }
                // The 0 argument is Toast.LENGTH_SHORT.
                Toast.makeText(activity, R.string.not_fill_relative_info, 0).show();
                return;
            case R.id.setting_better:
                if (!activity.materialList.isEmpty() && !activity.blankList.isEmpty()) {
                    activity.scheme.clear();
                    activity.scheme.loss = CalculateSettings.instance.loss;
                    activity.scheme.lefts = Arrays.asList(new Integer[]{Integer.valueOf(CalculateSettings.instance.left)});
                    activity.scheme.calculateTimes = 8;
                    activity.scheme.cutStrategy = 10001;
                    activity.scheme.schemeStrategy = 20000;
                    SimpleOptimizeActivity.copyInputsInto(activity.scheme, activity.materialList, activity.blankList);
                    activity.optimizeStarted = true;
                    activity.drawerLayout.closeDrawers();
                    ext = AnalyticsParams.of("optimize", "增强优化");
                    if (!ext.isEmpty()) {
                        MobclickAgent.onEvent(activity, "computer", ext);
                        return;
                    } else {
                        MobclickAgent.onEvent(activity, "computer");
                        return;
                    }
                }
                Toast.makeText(activity, R.string.not_fill_relative_info, 0).show();
                return;
            case R.id.setting_common:
                if (!activity.materialList.isEmpty() && !activity.blankList.isEmpty()) {
                    // This mode takes its inputs from optimizeCache rather than from the activity
                    // lists, after calling reshuffle() on it. Its stocks and demands fields are
                    // pointed at materialList and blankList by syncMaterialsFromCharts.
                    activity.optimizeCache.reshuffle();
                    activity.scheme.clear();
                    activity.scheme.loss = CalculateSettings.instance.loss;
                    activity.scheme.lefts = Arrays.asList(new Integer[]{Integer.valueOf(CalculateSettings.instance.left)});
                    activity.scheme.calculateTimes = 1;
                    activity.scheme.cutStrategy = 10000;
                    activity.scheme.schemeStrategy = 20000;
                    SimpleOptimizeActivity.copyInputsInto(activity.scheme, activity.optimizeCache.stocks, activity.optimizeCache.demands);
                    activity.optimizeStarted = true;
                    activity.drawerLayout.closeDrawers();
                    ext = AnalyticsParams.of("optimize", "普通优化");
                    if (!ext.isEmpty()) {
                        MobclickAgent.onEvent(activity, "computer", ext);
                        return;
                    } else {
                        MobclickAgent.onEvent(activity, "computer");
                        return;
                    }
                }
                Toast.makeText(activity, R.string.not_fill_relative_info, 0).show();
                return;
            case R.id.setting_goon:
                // Deep optimization builds on the results already in the adapter, so it needs at
                // least one scheme and shows a different toast otherwise.
                List<CutScheme> schemes = activity.resultAdapter.getData();
                if (schemes == null || schemes.size() == 0) {
                    DensityUtils.showToast(R.string.deep_need_base);
                    return;
                }
                activity.scheme.loss = CalculateSettings.instance.loss;
                activity.scheme.lefts = ComputeFlags.DEFAULT_LEFTS;
                activity.scheme.calculateTimes = 4;
                activity.scheme.cutStrategy = 10003;
                activity.scheme.schemeStrategy = 20000;
                SimpleOptimizeActivity.copyInputsInto(activity.scheme, activity.materialList, activity.blankList);
                // Hands over the adapter's own data list rather than a copy, so the plan and the
                // adapter share that list.
                activity.scheme.schemes = schemes;
                activity.optimizeStarted = true;
                activity.drawerLayout.closeDrawers();
                ext = AnalyticsParams.of("optimize", "深度优化");
                if (!ext.isEmpty()) {
                    MobclickAgent.onEvent(activity, "computer", ext);
                    return;
                } else {
                    MobclickAgent.onEvent(activity, "computer");
                    return;
                }
            case R.id.setting_joint:
                List<CutScheme> getSchemes = activity.resultAdapter.getData();
                if (getSchemes == null || getSchemes.size() == 0) {
                    DensityUtils.showToast(R.string.joint_cal_no_schemes);
                    return;
                }
                activity.scheme.loss = CalculateSettings.instance.loss;
                activity.scheme.lefts = Arrays.asList(new Integer[]{Integer.valueOf(CalculateSettings.instance.left)});
                // Only loss, lefts and cutStrategy are set here. With no clear() call,
                // calculateTimes and schemeStrategy keep whatever an earlier run left in the plan.
                activity.scheme.cutStrategy = 1004;
                SimpleOptimizeActivity.copyInputsInto(activity.scheme, activity.materialList, activity.blankList);
                activity.scheme.schemes = getSchemes;
                activity.optimizeStarted = true;
                activity.drawerLayout.closeDrawers();
                ext = AnalyticsParams.of("optimize", "拼接优化");
                if (!ext.isEmpty()) {
                    MobclickAgent.onEvent(activity, "computer", ext);
                    return;
                } else {
                    MobclickAgent.onEvent(activity, "computer");
                    return;
                }
            case R.id.setting_excel:
                // Asks whether to print before exporting. Each button is wired to a handler object
                // that is given this callback and a numeric tag.
                BaseDialog baseDialog = new BaseDialog(activity);
                baseDialog.inflateViews();
                baseDialog.setMessageHtml(ResourceHelper.getString2(R.string.print_number));
                baseDialog.setNegativeButton(ResourceHelper.getString2(R.string.not_print), new EventRouter(this, 12));
                baseDialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.print), new ActionHandler(this, 7));
                baseDialog.show();
                return;
            case R.id.setting_print:
                // Builds a single-project CutProject named with today's date in yyyy-MM-dd form,
                // then passes it to PrintActivity with 1 as the last argument.
                CutProject cutProject = new CutProject();
                cutProject.name = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                cutProject.list = new ArrayList();
                Project temp = new Project();
                temp.schemeList = new ArrayList();
                // addAll into new lists, so the print project does not hold the adapter's list or
                // blankList itself.
                temp.schemeList.addAll(activity.resultAdapter.getData());
                temp.blankList = new ArrayList();
                temp.blankList.addAll(activity.blankList);
                cutProject.list.add(temp);
                PrintActivity.Launcher.start(activity, cutProject, 1);
                return;
            default:
                return;
        }
    }

    /**
     * Display toggles only rebind the rows. The fourfive and mix_bianhao toggles first empty the
     * adapter's data list, which also empties any plan schemes list set to that same object.
     */
    @Override
    public void onSettingClicked(int id) {
        switch (id) {
            case R.id.count_item:
            case R.id.setting_font:
                activity.resultAdapter.notifyDataSetChanged();
                return;
            case R.id.fourfive_item:
            case R.id.mix_bianhao_item:
                activity.resultAdapter.getData().clear();
                activity.resultAdapter.notifyDataSetChanged();
                return;
            case R.id.show_simple_item:
            case R.id.simple_jalnovia_item:
                activity.resultAdapter.notifyDataSetChanged();
                return;
            case R.id.simple_pattern_item:
                activity.resultAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
