/*
 * Turns settings-panel actions into work on the shared ComputeActivity: optimize choices fill the
 * cut plan from the current pieces and materials, export choices ask a question in a dialog, and
 * print or label choices start another screen. Display-option clicks refresh only the fragment
 * that renders the changed option. Every optimize branch first copies the piece list from the
 * blank-cut fragment and drops pieces flagged notNeedOptimize, and the deep and joint modes also
 * need existing results before they touch the plan.
 */
package app.settings;

import app.util.DensityUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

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

import app.dialog.ComputeFlags;
import app.dialog2.BaseDialog;
import app.excel.ResourceHelper;
import app.jalnovia.print.PrintActivity;
import app.material2.CalculateSettings;
import app.model.Blank;
import app.model.CutPlan;
import app.model.CutProject;
import app.model.CutScheme;
import app.model.Project;
import app.settings.config.ShuffleSorter;
import app.analytics.AnalyticsParams;
import label.LabelActivity;

/**
 * Handles taps and option changes from the settings panel. Each optimize mode fills the shared
 * activity.cutPlan, sets activity.computing to true and logs an analytics event.
 */
public final class SettingItemListener implements SettingView.SettingCallback
{
    /**
     * Read and written by every branch: its fragments, drawer, cut plan, sorter, project and
     * computing flag.
     */
    public final ComputeActivity activity;

    public SettingItemListener (final ComputeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSettingChanged (int id)
    {
        switch (id) {
            case R.id.setting_best:
            {
                ArrayList<Blank> list = activity.blankCutFragment.getBlankListCopy();
                // Walking from the end keeps removals from skipping entries; with flags [true,
                // true] index 1 then index 0 are removed, whereas a forward walk would remove
                // index 0, shift the second piece into it, and then stop.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).notNeedOptimize) {
                        list.remove(i);
                    }
                }

                // Unlike the better and common modes, this branch does not call clear() first, so
                // any field not assigned here, such as schemes set by an earlier deep or joint
                // run, keeps its earlier value.
                CutPlan plan = activity.cutPlan;
                plan.loss = CalculateSettings.instance.loss;
                // Uses the fixed default left values rather than the user's configured ones, as
                // the deep mode does.
                plan.lefts = ComputeFlags.DEFAULT_LEFTS;
                plan.calculateTimes = 4;
                // The cut strategy code is what tells the modes apart: 10002 here, 10001 better,
                // 10000 common, 10003 deep and 1004 joint, while the four that set a scheme
                // strategy all use 20000.
                plan.cutStrategy = 10002;
                plan.schemeStrategy = 20000;
                plan.blanks = list;
                plan.materials = activity.materialFragment.getMaterials();

                activity.computing = true;
                activity.drawerLayout.closeDrawers();
                // When the parameter map is empty the event is logged under the same name without
                // parameters rather than with an empty map.
                HashMap params = AnalyticsParams.of("optimize", "超强优化");
                if (!params.isEmpty()) MobclickAgent.onEvent(activity, "computer", params);
                else MobclickAgent.onEvent(activity, "computer");
            } break;
            case R.id.setting_better:
            {
                ArrayList<Blank> list = activity.blankCutFragment.getBlankListCopy();
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).notNeedOptimize) {
                        list.remove(i);
                    }
                }

                // This mode clears the plan before filling it, so nothing assigned by the best,
                // deep or joint runs is read together with the values set below.
                activity.cutPlan.clear();
                CutPlan plan = activity.cutPlan;
                plan.loss = CalculateSettings.instance.loss;
                // Takes the user's configured left values rather than the defaults used by best
                // and deep modes.
                plan.lefts = Arrays.asList(CalculateSettings.instance.left);
                plan.calculateTimes = 8;
                plan.cutStrategy = 10001;
                plan.schemeStrategy = 20000;
                plan.blanks = list;
                plan.materials = activity.materialFragment.getMaterials();

                activity.computing = true;
                activity.drawerLayout.closeDrawers();
                HashMap params = AnalyticsParams.of("optimize", "增强优化");
                if (!params.isEmpty()) MobclickAgent.onEvent(activity, "computer", params);
                else MobclickAgent.onEvent(activity, "computer");
            } break;
            case R.id.setting_common:
            {
                ArrayList<Blank> list = activity.blankCutFragment.getBlankListCopy();
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).notNeedOptimize) {
                        list.remove(i);
                    }
                }

                // The sorter is made once and then kept on the activity; later runs only replace
                // its stocks and demands with the current materials and filtered pieces.
                if (activity.sorter == null) {
                    activity.sorter = new ShuffleSorter(
                            activity.materialFragment.getMaterials(), list);
                }
                else {
                    activity.sorter.stocks = activity.materialFragment.getMaterials();
                    activity.sorter.demands = list;
                }

                ShuffleSorter sorter = activity.sorter;
                // Null stock or demand lists are swapped for empty ones before reshuffle, so
                // reshuffle and the plan below always get non-null lists even when getMaterials
                // returns null.
                boolean beBlank = sorter.stocks == null;
                if (beBlank) sorter.stocks = new ArrayList<>();
                sorter = activity.sorter;
                if (sorter.demands == null) sorter.demands = new ArrayList<>();
                activity.sorter.reshuffle();

                activity.cutPlan.clear();
                CutPlan plan = activity.cutPlan;
                // The plan takes the sorter's lists after reshuffle instead of the raw inputs, so
                // whatever order reshuffle leaves is the order this mode computes on.
                plan.materials = activity.sorter.stocks;
                plan.blanks = activity.sorter.demands;
                plan.loss = CalculateSettings.instance.loss;
                plan.lefts = Arrays.asList(CalculateSettings.instance.left);
                // One calculation pass, against four for best and deep and eight for better.
                plan.calculateTimes = 1;
                plan.cutStrategy = 10000;
                plan.schemeStrategy = 20000;

                activity.computing = true;
                HashMap params = AnalyticsParams.of("optimize", "普通优化");
                if (!params.isEmpty()) MobclickAgent.onEvent(activity, "computer", params);
                else MobclickAgent.onEvent(activity, "computer");
                activity.drawerLayout.closeDrawers();
            } break;
            case R.id.setting_goon:
            {
                // Deep optimization starts from existing results; with none, a toast is shown and
                // the method returns before the plan or the computing flag is changed.
                List<CutScheme> schemes = activity.resultFragment.getResults();
                if (schemes == null || schemes.size() == 0) {
                    DensityUtils.showToast(R.string.deep_need_base);
                    return;
                }

                ArrayList<Blank> list = activity.blankCutFragment.getBlankListCopy();
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).notNeedOptimize) {
                        list.remove(i);
                    }
                }

                CutPlan plan = activity.cutPlan;
                plan.loss = CalculateSettings.instance.loss;
                plan.lefts = ComputeFlags.DEFAULT_LEFTS;
                plan.calculateTimes = 4;
                plan.cutStrategy = 10003;
                plan.schemeStrategy = 20000;
                plan.blanks = list;
                plan.materials = activity.materialFragment.getMaterials();

                // The existing results are attached as the plan's schemes, which the best, better
                // and common branches never set.
                activity.cutPlan.schemes = schemes;
                activity.computing = true;

                activity.drawerLayout.closeDrawers();
                HashMap params = AnalyticsParams.of("optimize", "深度优化");
                if (!params.isEmpty()) MobclickAgent.onEvent(activity, "computer", params);
                else MobclickAgent.onEvent(activity, "computer");
            } break;
            case R.id.setting_joint:
            {
                // Joint mode also needs existing results and returns with its own toast when there
                // are none.
                List<CutScheme> schemes = activity.resultFragment.getResults();
                if (schemes == null || schemes.size() == 0) {
                    DensityUtils.showToast(R.string.joint_cal_no_schemes);
                    return;
                }

                ArrayList<Blank> list = activity.blankCutFragment.getBlankListCopy();
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).notNeedOptimize) {
                        list.remove(i);
                    }
                }

                // Only loss, lefts, pieces, strategy, materials and schemes are set; with no
                // clear() call, calculateTimes and schemeStrategy keep the values of whatever run
                // filled the plan last.
                activity.cutPlan.loss = CalculateSettings.instance.loss;
                activity.cutPlan.lefts = Arrays.asList(CalculateSettings.instance.left);
                activity.cutPlan.blanks = list;
                activity.cutPlan.cutStrategy = 1004;
                activity.cutPlan.materials = activity.materialFragment.getMaterials();
                activity.cutPlan.schemes = schemes;

                activity.computing = true;
                activity.drawerLayout.closeDrawers();
                HashMap params = AnalyticsParams.of("optimize", "拼接优化");
                if (!params.isEmpty()) MobclickAgent.onEvent(activity, "computer", params);
                else MobclickAgent.onEvent(activity, "computer");
            } break;
            case R.id.setting_excel:
            {
                // Both answers go to the toggle listeners with index 0, which separates this
                // print-number question from the alias question below that uses index 1; the
                // negative button gets ToggleClickListener and the positive one
                // ReverseToggleClickListener.
                final BaseDialog dialog = new BaseDialog(activity);
                dialog.inflateViews();
                dialog.setMessageHtml(ResourceHelper.getString2(R.string.print_number));

                dialog.setNegativeButton(ResourceHelper.getString2(R.string.not_print),
                        new ToggleClickListener(this, 0));
                dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.print),
                        new ReverseToggleClickListener(this, 0));
                dialog.show();
            } break;
            case R.id.setting_excel_pattern:
            {
                final BaseDialog dialog = new BaseDialog(activity);
                dialog.inflateViews();
                dialog.setMessageHtml(ResourceHelper.getString2(R.string.ask_skip_alias));

                dialog.setNegativeButton(ResourceHelper.getString2(R.string.ask_skip_alias_no),
                        new ToggleClickListener(this, 1));
                dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.ask_skip_alias_yes),
                        new ReverseToggleClickListener(this, 1));
                dialog.show();
            } break;
            case R.id.setting_print_formula:
            {
                ComputeActivity activity = this.activity;
                // Prints the activity's current project as it stands, with mode 2, while the print
                // setting below builds a new project and passes mode 1.
                PrintActivity.Launcher.start(activity, activity.cutProject, 2);
            } break;
            case R.id.label_design:
            {
                // As on the glass screen: the pieces go to the label screen under "shyu".
                Bundle bundle = new Bundle();
                bundle.putSerializable("shyu", activity.blankCutFragment.getBlankListCopy());
                // The piece list sits inside a Bundle that is itself the "shyu" extra, so the
                // receiver must read the bundle first and then the list under the same key inside
                // it.
                activity.startActivity(new Intent(activity, LabelActivity.class).putExtra("shyu", bundle));
            } break;
            case R.id.setting_print:
            {
                CutProject cutProject = new CutProject();
                // The current project's name is reused only when the project exists and its name
                // is non-empty; otherwise the current date formatted as year-month-day with a
                // fixed English locale is used.
                boolean usePro = this.activity.cutProject != null
                        && !TextUtils.isEmpty(this.activity.cutProject.name);
                cutProject.name = usePro ? this.activity.cutProject.name
                        : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                cutProject.list = new ArrayList<>();

                // The printed project holds exactly one Project built from the results and piece
                // copy now on screen, so it reflects the latest computation rather than the
                // activity's stored project.
                Project project = new Project();
                project.schemeList = new ArrayList<>();
                project.schemeList.addAll(this.activity.resultFragment.getResults());
                project.blankList = new ArrayList<>();
                project.blankList.addAll(this.activity.blankCutFragment.getBlankListCopy());
                cutProject.list.add(project);

                ComputeActivity activity = this.activity;
                PrintActivity.Launcher.start(activity, cutProject, 1);
            } break;
            // Unknown ids return without touching the plan or the activity.
            default: return;
        }
    }

    @Override
    public final void onSettingClicked (int id)
    {
        // Each display option refreshes only the fragment that shows it: result-list options
        // rebind the adapter, pattern options rebuild the pattern items, and numbering options
        // call showResults with null arguments and true.
        switch (id) {
            case R.id.show_simple_item:
            case R.id.setting_dimen_item:
            case R.id.setting_font:
            case R.id.simple_jalnovia_item:
            case R.id.count_item: {
                RecyclerView.Adapter<?> adapter = activity.resultFragment.adapter;
                // A null adapter leaves nothing to rebind, so the refresh is skipped.
                if (adapter != null) adapter.notifyDataSetChanged();
            } break;
            case R.id.simple_pattern_item:
            case R.id.floor_item: {
                activity.blankFragment.buildPatternItems(null);
            } break;
            case R.id.mix_bianhao_item:
            case R.id.fourfive_item: {
                activity.resultFragment.showResults(null, null, true);
            } break;
            default:
            {
            } break;
        }
    }
}
