/*
 * Reacts to a drawer finishing its close. Each close hides the soft keyboard. Closing the left
 * drawer saves the chart input, and closing the right drawer starts a calculation only after
 * CalculateClickListener has set pendingCalculate. The plan in calcParams is checked first, then
 * mapped on a computation thread, and the result goes to a MaterialSubscriber built around the
 * activity's calculator.
 */
package app.permutation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pritaria.jalnovia.global.R;

import java.util.List;

import app.ui2.ActionHandler;

import app.model.Blank;
import app.model.CutPlan;
import app.model.Material;

import app.material3.MaterialSubscriber;
import app.material3.MaterialHolder;

import app.excel.LoadingDialog;
import app.excel.ResourceHelper;
import app.excel.ProgressDialogHelper;

import app.util.DensityUtils;



import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** 抽屉关闭监听器 */
public final class DrawerClosedListener extends DrawerLayout.SimpleDrawerListener {
	public final PermutationActivity activity;
	
	@Override
	public void onDrawerClosed(View drawerView) {
		/* 隐藏键盘 */
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getSystemService may return null, and then the keyboard step is skipped.
		if (manager!=null) {
			manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
		}
		/* 左侧关闭 */
		if (drawerView == activity.leftDrawer) {
			activity.saveInputData();
		}
		/* 右侧关闭 */
		if (activity.pendingCalculate && drawerView == activity.rightDrawer) {
			activity.pendingCalculate = false;
			MaterialHolder calculator = activity.calculator;
			CutPlan plan = activity.calcParams;
			/* 校验输入 */
			List<Material> materials = plan.materials;
			List<Blank> blanks = plan.blanks;
			// Zero means valid; the checks run in order, so only the first problem found is
			// reported.
			int errorRes = 0;
			if (materials == null || materials.isEmpty()) {
				errorRes = R.string.not_input_material_info;
			} else if (blanks == null || blanks.isEmpty()) {
				errorRes = R.string.not_input_blank_info;
			} else {
				// Only the longest lengths are compared: with stock lengths 6000 and 3000 and a
				// blank of 6500, 6500 > 6000 selects blank_over_material.
				int maxMaterial = 0;
				for (Material m : materials) {
					maxMaterial = Math.max(maxMaterial, m.length);
				}
				int maxBlank = 0;
				for (Blank b : blanks) {
					maxBlank = Math.max(maxBlank, b.length);
				}
				if (maxBlank > maxMaterial) {
					errorRes = R.string.blank_over_material;
				}
			}
			if (errorRes != 0) {
				DensityUtils.showToast(ResourceHelper.getString2(errorRes));
				// Invalid input returns here, before any progress dialog or background work is
				// started.
				LoadingDialog.Holder.instance.dismiss();
				return;
			}
			/* 开始计算 */
			ProgressDialogHelper.Holder.instance.showDialog((PermutationActivity) calculator.view, ResourceHelper.getString2(R.string.start));
			// The work runs on Schedulers.computation(). observeOn moves delivery to the main
			// thread before MaterialSubscriber receives it.
			Observable request = Observable.just(plan).subscribeOn(Schedulers.computation());
			ActionHandler mapper = new ActionHandler(plan, 10);
			// map runs ActionHandler on the computation thread, and the subscriber receives its
			// output on the main thread.
			request.map(mapper).observeOn(AndroidSchedulers.mainThread()).subscribe(new MaterialSubscriber(calculator));
		}
	}
	
	public DrawerClosedListener(PermutationActivity activity) {
		this.activity = activity;
	}
}
