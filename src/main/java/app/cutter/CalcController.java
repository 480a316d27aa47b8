/*
 * Checks a cutting plan, merges its blanks by length and runs the cut calculation on a computation
 * thread, delivering the result to CalcObserver on the main thread. startJoint runs a joint
 * calculation the same way, with its own inline observer. Both report progress, errors and results
 * only through AppEvents values. Each subscription stores its Disposable in a field of this shared
 * controller, so cancelAll can stop whichever run is active.
 */
package app.cutter;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.AppEvents;
import app.base.DialogInfo;

import app.click.CallbackDispatcher;

import app.dialog.ComputeFlags;

import app.dispatch2.IncisionTaskHandler;

import app.excel.ResourceHelper;

import app.material2.CalculateSettings;

import app.model.Blank;
import app.model.CutPlan;
import app.model.CutScheme;
import app.model.Material;

import app.exception.CutErrorException;
import app.exception.CutException;
import app.exception.ParseException;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CalcController {
    /**
     * Shared controller; the disposables below live on this object, so cancelAll only stops runs
     * started through it.
     */
    public static CalcController INSTANCE = new CalcController();

    /**
     * Written by CalcObserver.onSubscribe when a cut run starts, and disposed in cancelAll.
     */
    public Disposable cutDisposable;
    /**
     * Written by the joint observer's onSubscribe, and disposed in cancelAll.
     */
    public Disposable jointDisposable;

    public void startCut(CutPlan cutPlan) {

        // Returns with no message while ComputeFlags.busy is set.
        if (ComputeFlags.busy) {
            return;
        }

        List<Material> materials = cutPlan.materials; // 用料情况
        List<Blank> blanks = cutPlan.blanks; // 切料情况

        CalculateSettings instance = CalculateSettings.instance;

        // Set by the first failing check; each failing check posts its own title message. The
        // order is width, materials, blanks, then blank length against material length, so only
        // the first problem is reported.
        boolean invalid;

        // In 45 mode a positive argWidth is required before any list is looked at.
        if (instance.is45 && instance.argWidth <= 0) {
            invalid = true;
            AppEvents.titleEvent.setValue(ResourceHelper.getString2(R.string.ff_jalnovia_need_width));
        } else {
            invalid = materials == null || materials.isEmpty();
            if (!invalid) {
                invalid = blanks == null || blanks.isEmpty();
                if (!invalid) {

                    // The longest material; after the loop every blank must fit within it.
                    int maxMetLen = 0;
                    for (Material material : materials) {
                        maxMetLen = Math.max(maxMetLen, material.length);
                    }

                    CalculateSettings calculateSettings = CalculateSettings.instance;
                    boolean checkMode = calculateSettings.is45;
                    int _45_witdth = calculateSettings.argWidth;

                    // 切割料的长度
                    int maxBalLen = 0;
                    // Stops at the first blank with a non-positive length or a negative count,
                    // while a count of zero passes. In 45 mode a blank must also be longer than
                    // argWidth, so with argWidth 50 a blank of length 50 fails.
                    for (Blank blank : blanks) {
                        if (blank.length <= 0 || blank.count < 0) {
                            invalid = true;
                            AppEvents.titleEvent.setValue(ResourceHelper.getString2(R.string.blank_info_xiaoyu0));
                            break;
                        }

                        maxBalLen = Math.max(maxBalLen, blank.length);

                        if (checkMode) {
                            if (blank.length <= _45_witdth) {
                                invalid = true;
                                AppEvents.titleEvent.setValue(ResourceHelper.getFormattedString(R.string.blank_45_error, blank.length));
                                break;
                            }

                        }
                    }

                    if (!invalid) {
                        // Example: materials of 6000 and 4000 give maxMetLen 6000, so a 6500 blank
                        // fails and a 6000 blank passes.
                        if (maxBalLen <= maxMetLen) {
                            invalid = false;
                        } else {
                            invalid = true;
                            AppEvents.titleEvent.setValue(ResourceHelper.getString2(R.string.blank_over_material));
                        }
                    }
                } else {
                    AppEvents.titleEvent.setValue(ResourceHelper.getString2(R.string.not_input_blank_info));
                }
            } else {
                AppEvents.titleEvent.setValue(ResourceHelper.getString2(R.string.not_input_material_info));
            }
        }

        if (invalid) {
            return;
        }

        // Records an analytics event with the blank and material counts; any exception it throws
        // is only printed, so the calculation still starts.
        try {
            MyApp app = MyApp.instance;
            HashMap<String, String> map = new HashMap<>();
            map.put("blankCount", String.valueOf(cutPlan.blanks.size()));
            map.put("materialCount", String.valueOf(cutPlan.materials.size()));
            if (!map.isEmpty()) {
                MobclickAgent.onEvent(app, "computer", map);
            } else {
                MobclickAgent.onEvent(app, "computer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Clears the labels left on schemes from an earlier run before the new one.
        if (cutPlan.schemes != null) {
            for (CutScheme scheme : cutPlan.schemes) {
                for (CutScheme.CutItem item : scheme.cutList) {
                    item.bianHao = "";
                }
            }
        }


        // Keeps the unmerged list with its own labels for CalcObserver, which assigns labels from
        // it and decreases its counts while doing so.
        final List<Blank> source = cutPlan.blanks;
        List<Blank> targetBlank = new ArrayList<>();
        // Merges blanks by length into new Blank objects with empty labels, adding counts to the
        // new object only. For example, 500×2, 500×3 and 800×1 become 500×5 and 800×1. The merged
        // list follows HashMap order, not input order.
        Map<Integer, Blank> lenAndBlank = new HashMap<>();
        for (Blank blank : cutPlan.blanks) {
            Blank data2 = lenAndBlank.get(blank.length);
            if (data2 == null) {
                Blank newData = new Blank(blank);
                newData.bianHao = "";
                lenAndBlank.put(blank.length, newData);
            } else {
                data2.count += blank.count;
            }
        }
        for (Blank blank : lenAndBlank.values()) {
            targetBlank.add(blank);
        }
        // From here on the calculation, and any caller holding cutPlan, sees only the merged list.
        cutPlan.blanks = targetBlank; // 去除重复

        // Shows the start message; CalcObserver clears it on completion and in every error branch.
        AppEvents.messageEvent.setValue(ResourceHelper.getString2(R.string.start));


        CalcObserver requestCallback = new CalcObserver(this, source);


        // CallbackDispatcher runs on a computation thread. Its result, which the observer casts to
        // List<CutScheme>, reaches CalcObserver on the main thread.
        Observable.just(cutPlan).subscribeOn(Schedulers.computation())
                .map(new CallbackDispatcher(1, this, cutPlan))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallback);

    }

    public void startJoint(CutPlan jointPlan) {
        // Needs at least one existing scheme. Unlike startCut, it does not check
        // ComputeFlags.busy, does not validate or merge blanks, and labels from jointPlan.blanks
        // directly.
        if (jointPlan.schemes == null || jointPlan.schemes.isEmpty()) {
            AppEvents.titleEvent.setValue(ResourceHelper.getString2(R.string.joint_cal_no_schemes));
            return;
        }

        AppEvents.messageEvent.setValue(ResourceHelper.getString2(R.string.start));

        // IncisionTaskHandler does the work off the main thread. The observer below handles
        // results like CalcObserver, but it does not mark schemes as 45 and has only one
        // empty-result message.
        Observable.just(jointPlan).subscribeOn(Schedulers.computation())
                .map(new IncisionTaskHandler(5))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        jointDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        List<CutScheme> list = (List<CutScheme>) o;

                        // A null or empty result reports not enough material; the start message is
                        // left for onComplete to clear.
                        if (list == null || list.size() == 0) {
                            AppEvents.titleEvent.setValue(ResourceHelper.getString2(R.string.material_count_not_enough));
                            return;
                        }


                        // In mix mode labels are written into the returned schemes in place.
                        // Otherwise the list is replaced by the expanded, labeled and re-merged
                        // schemes.
                        if (CalculateSettings.instance.mix) {
                            SchemeCutter.assignLabels(list, jointPlan.blanks); // 赐予切割编号
                        } else {
                            list = SchemeCutter.buildSchemes(list, jointPlan.blanks); // 归并同类方案
                        }

                        AppEvents.itemsEvent.setValue(list);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // CutException and ParseException show their own message in a dialog.
                        // CutErrorException sends its message to analytics as cut_index and shows
                        // a generic dialog. Any other error sets a title and goes to the crash
                        // reporter.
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
                        AppEvents.messageEvent.setValue(null);
                    }
                });
    }

    public void cancelAll() {

        // Clears progress, dialog, results and title before disposing, so the UI is reset even
        // when no run is active.
        AppEvents.messageEvent.setValue(null);

        AppEvents.dialogEvent.setValue(null);

        AppEvents.itemsEvent.setValue(null);

        AppEvents.titleEvent.setValue(null);

        // Disposing stops a result that is still pending from reaching the observers, which would
        // otherwise set itemsEvent again.
        if (cutDisposable != null && !cutDisposable.isDisposed()) {
            cutDisposable.dispose();
        }

        if (jointDisposable != null && !jointDisposable.isDisposed()) {
            jointDisposable.dispose();
        }

    }

}
