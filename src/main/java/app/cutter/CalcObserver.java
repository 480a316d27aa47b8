/*
 * Receives the result of a cut run on the main thread and turns it into labeled schemes, which it
 * publishes through AppEvents. It writes its Disposable into the owning controller so cancelAll
 * can stop the run, and labels from the unmerged blank list that startCut saved before merging.
 */
package app.cutter;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import app.base.AppEvents;
import app.base.DialogInfo;

import app.excel.ResourceHelper;

import app.material2.CalculateSettings;

import app.model.Blank;
import app.model.CutScheme;

import app.exception.CutErrorException;
import app.exception.CutException;
import app.exception.ParseException;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public final class CalcObserver implements Observer<Object> {
    public final CalcController owner;
    /**
     * The blank list from before merging, so labels and per-blank counts are still separate;
     * labeling decreases these counts.
     */
    public final List<Blank> blanks;

    public CalcObserver(CalcController owner, List<Blank> blanks) {
        this.owner = owner;
        this.blanks = blanks;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.cutDisposable = d;
    }

    @Override
    public void onNext(Object o) {
        List<CutScheme> list = (List<CutScheme>) o;

        if (list == null || list.size() == 0) {
            String message = ResourceHelper.getString2(R.string.material_count_not_enough);
            // An empty, non-null list while CalculateSettings.least is positive gets the second
            // message instead of the general one.
            if (list != null && list.size() == 0 && CalculateSettings.instance.least > 0) {
                message = ResourceHelper.getString2(R.string.material_count_not_enough2);
            }
            AppEvents.titleEvent.setValue(message);
            return;
        }

        CalculateSettings settings = CalculateSettings.instance;

        // Mix mode labels the schemes in place. Otherwise buildSchemes returns a new list, or the
        // original one with cleared labels if labeling fails.
        if (settings.mix) {
            SchemeCutter.assignLabels(list, blanks); // 赐予切割编号
        } else {
            list = SchemeCutter.buildSchemes(list, blanks); // 归并同类方案
        }

        // Marks every published scheme as 45 when that mode is on, after labeling, so the flag
        // applies to schemes that buildSchemes has copied.
        if (settings.is45) {
            for (CutScheme scheme : list) {
                scheme.is45 = true;
            }
        }

        AppEvents.itemsEvent.setValue(list);
    }


    @Override
    public void onError(Throwable e) {
        // CutException and ParseException messages are shown as-is. CutErrorException goes to
        // analytics with its message as cut_index and shows a generic text. Any other error goes
        // to the crash reporter with a title message.
        if (e instanceof CutException) {
            AppEvents.messageEvent.setValue(null);
            AppEvents.dialogEvent.setValue(new DialogInfo(e.getMessage(),
                    ResourceHelper.getString2(R.string.already_know)));
        } else if (e instanceof ParseException) {
            AppEvents.messageEvent.setValue(null);
            AppEvents.dialogEvent.setValue(new DialogInfo(e.getMessage(),
                    ResourceHelper.getString2(R.string.already_know)));
        } else if (e instanceof CutErrorException) {
            MyApp app = MyApp.instance;
            HashMap<String, String> map = new HashMap<>();
            map.put("cut_index", e.getMessage());
            if (!map.isEmpty()) {
                MobclickAgent.onEvent(app, "error", map);
            } else {
                MobclickAgent.onEvent(app, "error");
            }

            AppEvents.messageEvent.setValue(null);
            AppEvents.dialogEvent.setValue(new DialogInfo(ResourceHelper.getString2(R.string.cut_error_user),
                    ResourceHelper.getString2(R.string.already_know)));
        } else { // 其他错误，或者未知错误
            AppEvents.titleEvent.setValue(ResourceHelper.getString2(R.string.unknow_eoor_report));
            AppEvents.messageEvent.setValue(null);
            CrashReport.postCatchedException(e, new Thread());
        }

    }

    @Override
    public void onComplete() {
        // Clears the start message after a normal result.
        AppEvents.messageEvent.setValue(null);
    }
}
