/*
 * Runs when the right drawer's setting button is pressed and, for the common setting, prepares a
 * calculation rather than running it. It checks the activity's input lists and sorts the saved
 * demands. It rebuilds calcParams from fixed settings and from fresh lists built out of
 * permutationData. It then raises pendingCalculate and closes the drawers, leaving
 * DrawerClosedListener to start the work.
 */
package app.permutation;

import app.analytics.AnalyticsParams;

import sorting.BlankBianHaoComparator;

import android.widget.Toast;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.PermutationView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.model.Blank;
import app.model.Material;

import app.material2.PermutationSettings;

/** 计算点击 */
public final class CalculateClickListener implements PermutationView.PermutationCallback {
	public final PermutationActivity activity;
	
	@Override
	public void onSettingClicked(int id) {
		if (id == R.id.setting_common) {
			// These are the lists rebuilt by saveInputData, so either is empty until both charts
			// hold data.
			if (activity.materials.isEmpty() || activity.blanks.isEmpty()) {
				Toast.makeText(activity, R.string.not_fill_relative_info, Toast.LENGTH_SHORT).show();
			} else {
				/* 排序待切料 */
				Collections.sort(activity.permutationData.demands, new BlankBianHaoComparator(3));
				/* 构建计算参数 */
				activity.calcParams.clear();
				activity.calcParams.loss = PermutationSettings.lose;
				activity.calcParams.lefts = Arrays.asList(PermutationSettings.left);
				activity.calcParams.calculateTimes = 1;
				activity.calcParams.cutStrategy = 10000;
				activity.calcParams.schemeStrategy = 20000;
				List<Material> stocks = activity.permutationData.stocks;
				List<Blank> demands = activity.permutationData.demands;
				activity.calcParams.materials = new ArrayList<>();
				activity.calcParams.blanks = new ArrayList<>();
				// If stocks or demands is null, both lists stay empty and DrawerClosedListener
				// reports the missing input instead of calculating.
				if (stocks != null && demands != null) {
					for (Material m : stocks) {
						activity.calcParams.materials.add(new Material(m));
					}
					for (Blank b : demands) {
						activity.calcParams.blanks.add(new Blank(b));
					}
				}
				/* 抽屉关闭后开始计算 */
				activity.pendingCalculate = true;
				activity.drawerLayout.closeDrawers();
				/* 友盟统计 */
				HashMap<String, String> params = AnalyticsParams.of("optimize", "普通优化");
				// When AnalyticsParams returns no entries, the event is sent without a parameter
				// map.
				if (!params.isEmpty()) {
					MobclickAgent.onEvent(activity, "computer", params);
				} else {
					MobclickAgent.onEvent(activity, "computer");
				}
			}
		}
	}
	
	public CalculateClickListener(PermutationActivity activity) {
		this.activity = activity;
	}
}
