/*
 * Runs the cut calculation once the settings drawer closes, but only when a request has set the
 * activity's tipsShown flag; SettingItemListener sets that flag and fills the shared CutResult
 * holder before it calls closeDrawers. The holder's materials and blanks are checked in a fixed
 * order, and the first failure is posted to the title event. If every check passes, it logs an
 * analytics event, posts a "calculating" message and builds the calculator from the holder's
 * fields on the computation scheduler. The result goes to CalculateObserver on the main thread.
 */
package app.glass;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import app.base.CommonEvents;
import app.excel.ResourceHelper;
import app.glass2.CalculateObserver;
import app.glass2.CallbackHolder;
import app.material2.CalculateSettings;
import app.model.Blank;
import app.model.CutResult;
import app.model.Material;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class CalculateOnDrawerClose extends DrawerLayout.SimpleDrawerListener {
    public final GlassMainActivity activity;

    public CalculateOnDrawerClose(GlassMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        GlassMainActivity activity = this.activity;
        // The flag is cleared before validation, so later drawer closes do nothing until a new
        // request sets it again, even when this run fails validation.
        if (activity.tipsShown) {
            activity.tipsShown = false;
            CutResult holder = activity.recordHolder;
            // The easy-cut flag is copied from the global calculate settings on every run, so a
            // change in those settings applies to the next calculation.
            holder.easyCut = CalculateSettings.instance.flag;
            // In sheet mode the loss is forced to 0 in the holder itself, so both the loss check
            // below and the calculator, which reads holder.loss, see zero.
            if (activity.sheetMode)
                holder.loss = 0;
            CallbackHolder presenter = activity.presenter;
            List<Material> materials = holder.materials;
            List<Blank> blanks = holder.blanks;
            int loss = holder.loss;

            // true while a material large enough for the current blank has been found
            boolean illegal;

            String msg = null;
            // Only the first failing check produces a message; for example, if both lists are
            // empty, only the missing-material message is shown.
            if (materials == null || materials.isEmpty()) {
                msg = ResourceHelper.getString2(R.string.not_input_material_info);
            } else if (blanks == null || blanks.isEmpty()) {
                msg = ResourceHelper.getString2(R.string.not_input_blank_info);
            } else {
                for (Material m : materials) {
                    if (m.length <= 0 || m.width <= 0 || m.count <= 0) {
                        msg = ResourceHelper.getString2(R.string.glass_info_error);
                        break;
                    }
                }
                if (msg == null) {
                    for (Material m : materials) {
                        // Each side of each material must be strictly greater than the loss: with
                        // loss 5, a 5 x 100 material fails because 5 <= 5.
                        if (m.length <= loss || m.width <= loss) {
                            msg = ResourceHelper.getString2(R.string.sheet_loss_error);
                            break;
                        }
                    }
                }
                if (msg == null) {
                    for (Blank b : blanks) {
                        if (b.length <= 0 || b.width <= 0 || b.count <= 0) {
                            msg = ResourceHelper.getString2(R.string.blank_info_error);
                            break;
                        }
                    }
                }
                // A blank passes if any one material covers it, either as is or rotated. Example:
                // blank 300 x 1000 and material 1200 x 800; unrotated, 800 >= 1000 fails; rotated,
                // 1200 >= 1000 and 800 >= 300 both hold, so it fits.
                if (msg == null) {
                    //校验是否有板材没法放下的情况
                    for (Blank blank : blanks) {
                        illegal = false;
                        for (Material meto : materials) {
                            if ((
                                       (meto.length >= blank.length && meto.width >= blank.width) //原方向或旋转90°都满足尺寸要求
                                    || (meto.length >= blank.width && meto.width >= blank.length)
                                ))
                            {
                                illegal = true;
                                break;
                            }
                        }
                        // No material can hold this blank, so the message names the blank by its
                        // bianHao and the scan stops at the first such blank.
                        if (!illegal) {
                            msg = ResourceHelper.getString2(R.string.bianhao)
                                            + "“" + blank.bianHao + "”" + ResourceHelper.getString2(R.string.dimen_over);
                            break;
                        }
                    }
                }
            }

            // The same variable is reused here to mean "validation produced an error".
            illegal = msg != null;

            if (illegal) {
                CommonEvents.titleEvent.setValue(msg);
            } else {
                //友盟统计
                try {
                    // The analytics call is wrapped in try/catch, so any exception it throws is
                    // printed and the calculation still starts.
                    MyApp app = MyApp.instance;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("blankCount", String.valueOf(holder.blanks.size()));
                    params.put("materialCount", String.valueOf(holder.materials.size()));
                    if (!params.isEmpty()) {
                        MobclickAgent.onEvent(app, "glass", params);
                    } else {
                        MobclickAgent.onEvent(app, "glass");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonEvents.messageEvent.setValue(ResourceHelper.getString2(R.string.calculating));
                // The calculator is built inside map, so its construction and calculate() run off
                // the main thread; strategy, loss, length and width are read from the holder at
                // that moment.
                Observable.just(holder).subscribeOn(Schedulers.computation()).map(it -> {
                            ILCollector.OnTransInfoChanged calculator = new ILCollector.OnTransInfoChanged();
                            // Loading tips are on only for multi-pass runs: the enhanced mode sets
                            // calculateTimes to 8 (on), while the common mode sets 1 (off).
                            calculator.loadingTips = holder.calculateTimes > 1;
                            calculator.cutStrategy = holder.cutStrategy;
                            calculator.loss = holder.loss;
                            calculator.length = holder.length;
                            calculator.width = holder.width;
                            return calculator.calculate(holder);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CalculateObserver(presenter));
            }
        }
    }
}
