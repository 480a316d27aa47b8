/*
 * Sets up process-wide state at application start: the static instance, the optimizer engine, the
 * API key config and startup service, MMKV, the stored language, display and preference helpers,
 * Umeng analytics, Bugly crash reporting and finally the API client's version header. The static
 * instance, gson and deviceId fields are shared with other code, and instance and deviceId are set
 * only once onCreate reaches those steps. getResources passes every Resources lookup through
 * AppUtils.applyLocale.
 */
package com.pritaria.jalnovia.app;

import android.content.res.Resources;

import com.pritaria.base.BaseApp;
import com.pritaria.jalnovia.global.R;
import com.google.gson.Gson;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;

import app.display.AppSettings;
import app.display.DisplayHelper;

import app.model.Placement;
import app.model.ListResponse;
import app.model.Panel;
import app.model.PlanResult;

import app.excel.PrefsHelper;
import app.excel.AppUtils;
import app.excel.BackupUtil;
import app.excel.DeviceId;

import app.time.ApiKeyConfig;

import app.api.ApiClient;

import service.StartupService;

import algorithm.Optimizer;

import ui.progress.ProgressDialogManager;

public class MyApp extends BaseApp {
    public static final Gson gson = new Gson();

    /**
     * Static untyped list shared across the app and kept for the process lifetime.
     */
    public static ArrayList pendingItems = new ArrayList();
    /** 设备id */
    public static String deviceId = null;

    /**
     * Reads the device id into the static deviceId field and hands it to Bugly's strategy;
     * requires instance to be set first.
     */
    public static void initBugly() {
        deviceId = DeviceId.getDeviceId(instance);
        BuglyStrategy strategy = new CrashReport.UserStrategy(instance);
        strategy.setDeviceID(deviceId);
        Bugly.init(instance, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /** 全局上下文 */
    public static MyApp instance;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Assigned first because several later steps, including initBugly, use the static
        // instance.
        instance = this;

        // 优化引擎
        Optimizer.initialize(getString(R.string.c_material), getString(R.string.c_best), getString(R.string.c_init),
                BackupUtil.classToPath(Panel.class), BackupUtil.classToPath(ListResponse.class),
                BackupUtil.classToPath(ProgressDialogManager.class), BackupUtil.classToPath(Placement.class),
                BackupUtil.classToPath(PlanResult.class));

        ApiKeyConfig.attach(instance);

        StartupService startupService = ApiKeyConfig.getInstance().getService(StartupService.class);
        startupService.init();

        MMKV.initialize(this);
        // 前置语言设置
        AppUtils.forcedLanguage = AppUtils.getStoredString("current_lang");

        DisplayHelper.init(this);
        // Assigned before the PRIVACY_AGREE check below, which goes through PrefsHelper.
        PrefsHelper.preferences = getSharedPreferences("setting_flags", MODE_PRIVATE);
        AppSettings.instance = new AppSettings(instance.getSharedPreferences("jalnovia", MODE_PRIVATE));

        // preInit runs before consent; the full init runs only when PRIVACY_AGREE is already
        // stored as true.
        UMConfigure.preInit(instance, "YOUR_UMENG_APP_KEY", null);
        if (PrefsHelper.readBoolean("PRIVACY_AGREE", false)) {
            // 正式初始化
            UMConfigure.init(this, 1, null);
        }

        initBugly();

        UMConfigure.setLogEnabled(false);

        // 参数是统计页面的模式，具体有三种模式：LEGACY_MANUAL（手动采集）、LEGACY_AUTO（自动采集）和 AUTO（新自动采集）
        // LEGACY_MANUAL 关键：自己手动调用页面的统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

        ApiClient.getApi();
        // The version sent is the fixed string "11", put into headerInterceptor.headers after
        // getApi().
        String versionCode = String.valueOf(11);
        ApiClient.headerInterceptor.headers.put("versionCode", versionCode);
    }

    @Override
    public final Resources getResources() {
        // Runs on every resource lookup, so applyLocale is applied to the returned Resources each
        // time, not once.
        Resources resources = super.getResources();
        AppUtils.applyLocale(resources, true);
        return resources;
    }
}
