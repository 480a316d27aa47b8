package app.measurement;

import util.AppContext;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import com.google.android.gms.internal.measurement.zzpk;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

import binding.ServiceBinder;
import api.client.Preconditions;
import app.pkginfo.PackageHelperSingleton;

public final class UploadController implements AccountAccessorProxy {

    public final MeasurementContext context;
    public final ConditionalStore appSettings;
    public final ServiceContext appLifecycle;
    public final ClientStore appConfig;
    public NetworkChecker contextHolder;
    public PlayStoreChecker dispatcher;
    public EventDatabase database;
    public FileChannel fileChannel;
    public ArrayList pendingEvents;
    public String lastAppId;
    public FileLock fileLock;
    public boolean fileLockHeld;

    /**
     * Removes a stored conditional user property. If it was active, it is also deactivated, and
     * any attached tertiaryCondition event is logged with the stored property's origin. Requires
     * non-empty appId and property name.
     */
    public final void clearConditionalProperty(AppEventParcel appEventParcel, RequestState requestState) {
        Preconditions.checkNotNull(appEventParcel);
        Preconditions.checkNotEmpty(appEventParcel.appId);
        Preconditions.checkNotNull(appEventParcel.params);
        Preconditions.checkNotEmpty(appEventParcel.params.params);
        getAnalyticsConfig().assertOpen();
        checkInitialized();
        if (!hasAppId(requestState)) {
            return;
        }
        // With ads disabled, only the app record is refreshed and nothing is removed.
        if (!requestState.adsEnabled) {
            ensureAppRecord(requestState);
            return;
        }
        EventDatabase eventDatabase = this.database;
        ensureInitialized(eventDatabase);
        // Removal, deactivation and event logging commit together. An exception skips
        // setTransactionSuccessful, so endTransaction in finally rolls everything back.
        eventDatabase.beginTransaction();
        try {
            ensureAppRecord(requestState);
            String str = appEventParcel.appId;
            Preconditions.checkNotNull(str);
            EventDatabase eventDatabase2 = this.database;
            ensureInitialized(eventDatabase2);
            AppEventParcel conditionalProperty = eventDatabase2.getConditionalProperty(str, appEventParcel.params.params);
            if (conditionalProperty != null) {
                getLogger().verbose.logTwo(appEventParcel.appId, "Removing conditional user property", this.context.clock.formatName(appEventParcel.params.params));
                EventDatabase eventDatabase3 = this.database;
                ensureInitialized(eventDatabase3);
                eventDatabase3.removeConditionalProperty(str, appEventParcel.params.params);
                if (conditionalProperty.active) {
                    EventDatabase eventDatabase4 = this.database;
                    ensureInitialized(eventDatabase4);
                    eventDatabase4.deactivateConditional(str, appEventParcel.params.params);
                }
                AdUnitEvent adUnitEvent = appEventParcel.tertiaryCondition;
                if (adUnitEvent != null) {
                    EventParams eventParams = adUnitEvent.params;
                    Bundle copyBundle = eventParams != null ? eventParams.copyBundle() : null;
                    EventManager eventManager = getEventManager();
                    AdUnitEvent adUnitEvent2 = appEventParcel.tertiaryCondition;
                    Preconditions.checkNotNull(adUnitEvent2);
                    // The new event keeps the timestamp stored on tertiaryCondition rather than
                    // the current time.
                    AdUnitEvent createEvent = eventManager.createEvent(adUnitEvent2.name, copyBundle, conditionalProperty.origin, appEventParcel.tertiaryCondition.timestamp, true);
                    Preconditions.checkNotNull(createEvent);
                    logEventUnchecked(createEvent, requestState);
                }
            } else {
                // A missing property only logs a warning. The transaction still commits the
                // ensureAppRecord changes.
                getLogger().warning.logTwo(AppLogger.redact(appEventParcel.appId), "Conditional user property doesn't exist", this.context.clock.formatName(appEventParcel.params.params));
            }
            EventDatabase eventDatabase5 = this.database;
            ensureInitialized(eventDatabase5);
            eventDatabase5.setTransactionSuccessful();
        } finally {
            EventDatabase eventDatabase6 = this.database;
            ensureInitialized(eventDatabase6);
            eventDatabase6.endTransaction();
        }
    }

    /**
     * Handles an install or first launch. It may wipe data stored under a changed identifier, logs
     * "_au" on an update, and logs "_f" or "_v" the first time. All database work after the
     * consent step shares one transaction.
     */
    public final void handleAppInstall(RequestState requestState) {
        int i;
        getAnalyticsConfig().assertOpen();
        checkInitialized();
        Preconditions.checkNotNull(requestState);
        Preconditions.checkNotEmpty(requestState.appId);
        if (hasAppId(requestState)) {
            EventDatabase eventDatabase = this.database;
            ensureInitialized(eventDatabase);
            AppRecord appRecord = eventDatabase.getAppRecord(requestState.appId);
            // A record with no app instance id, combined with a request that carries appName, gets
            // its offset reset and its cached registry entry dropped. This happens before the
            // adsEnabled check, so it applies either way.
            if (appRecord != null && TextUtils.isEmpty(appRecord.getAppInstanceId()) && !TextUtils.isEmpty(requestState.appName)) {
                appRecord.setLastUpdateOffset(0L);
                EventDatabase eventDatabase2 = this.database;
                ensureInitialized(eventDatabase2);
                eventDatabase2.updateAppRecord(appRecord);
                ClientStore clientStore = this.appConfig;
                ensureInitialized(clientStore);
                String str = requestState.appId;
                clientStore.assertOpen();
                clientStore.appRegistry.remove(str);
            }
            // With ads disabled, only the app record is refreshed and no events are logged.
            if (!requestState.adsEnabled) {
                ensureAppRecord(requestState);
                return;
            }
            long j = requestState.trialEndTime;
            // A trialEndTime of 0 falls back to the current time. j then stamps every event and
            // attribute written below.
            if (j == 0) {
                ((AppContext) getServiceBinder()).getClass();
                j = System.currentTimeMillis();
            }
            LocaleTimeInfo localeTimeInfo = this.context.getLocaleTimeInfo();
            localeTimeInfo.assertOpen();
            // Clearing enabled and lastRefresh forces the locale/time info to be recomputed on
            // next use.
            localeTimeInfo.enabled = null;
            localeTimeInfo.lastRefresh = 0L;
            int i2 = requestState.configVersion;
            // Any configVersion other than 0 or 1 is logged and treated as 0. 0 takes the "_f"
            // path and 1 takes the "_v" path.
            if (i2 != 0 && i2 != 1) {
                getLogger().warning.logTwo(AppLogger.redact(requestState.appId), "Incorrect app type, assuming installed app. appId, appType", Integer.valueOf(i2));
                i2 = 0;
            }
            EventDatabase eventDatabase3 = this.database;
            ensureInitialized(eventDatabase3);
            eventDatabase3.beginTransaction();
            try {
                EventDatabase eventDatabase4 = this.database;
                ensureInitialized(eventDatabase4);
                UserEvent userEvent = eventDatabase4.getUserEvent(requestState.appId, "_npa");
                // _npa is only written or removed when it is absent or was last set with origin
                // "auto". A value from any other origin is left alone.
                if (userEvent == null || "auto".equals(userEvent.origin)) {
                    Boolean bool = requestState.defaultConsent;
                    if (bool != null) {
                        // true maps to 1 and false to 0, timestamped with the install time j.
                        UserAttributeParcel userAttributeParcel = new UserAttributeParcel(j, Long.valueOf(true != bool.booleanValue() ? 0L : 1L), "_npa", "auto");
                        // Logging is skipped when the stored value already equals the new one, so
                        // repeated installs do not re-log an unchanged consent.
                        if (userEvent == null || !userEvent.value.equals(userAttributeParcel.longValue)) {
                            logUserAttribute(userAttributeParcel, requestState);
                        }
                    } else if (userEvent != null) {
                        removeUserAttribute("_npa", requestState);
                    }
                }
                EventDatabase eventDatabase5 = this.database;
                ensureInitialized(eventDatabase5);
                String str2 = requestState.appId;
                Preconditions.checkNotNull(str2);
                AppRecord appRecord2 = eventDatabase5.getAppRecord(str2);
                if (appRecord2 != null) {
                    EventManager eventManager = getEventManager();
                    String str3 = requestState.appName;
                    String appInstanceId = appRecord2.getAppInstanceId();
                    String str4 = requestState.fingerprint;
                    String userId = appRecord2.getUserId();
                    eventManager.getClass();
                    // When the identifiers differ, every row for the package is deleted from each
                    // table. appRecord2 is then nulled, so no "_au" event is compared against
                    // stale data and ensureAppRecord builds a fresh record.
                    if (EventManager.isGmpAppIdChanged(str3, appInstanceId, str4, userId)) {
                        getLogger().warning.logOne(AppLogger.redact(appRecord2.getPackageName()), "New GMP App Id passed in. Removing cached database data. appId");
                        EventDatabase eventDatabase6 = this.database;
                        ensureInitialized(eventDatabase6);
                        String packageName = appRecord2.getPackageName();
                        eventDatabase6.assertReady();
                        eventDatabase6.assertOpen();
                        Preconditions.checkNotEmpty(packageName);
                        try {
                            SQLiteDatabase writableDatabase = eventDatabase6.getWritableDatabase();
                            String[] strArr = {packageName};
                            // The per-table counts are summed only for the info log. A
                            // SQLiteException is caught and logged, so the surrounding transaction
                            // still goes on to commit.
                            int delete = writableDatabase.delete("events", "app_id=?", strArr) + writableDatabase.delete("user_attributes", "app_id=?", strArr) + writableDatabase.delete("conditional_properties", "app_id=?", strArr) + writableDatabase.delete("apps", "app_id=?", strArr) + writableDatabase.delete("raw_events", "app_id=?", strArr) + writableDatabase.delete("raw_events_metadata", "app_id=?", strArr) + writableDatabase.delete("event_filters", "app_id=?", strArr) + writableDatabase.delete("property_filters", "app_id=?", strArr) + writableDatabase.delete("audience_filter_values", "app_id=?", strArr) + writableDatabase.delete("consent_settings", "app_id=?", strArr);
                            zzpk.zzc();
                            // default_event_params rows are deleted only while this flag is on.
                            // Otherwise they survive the identifier change.
                            if (((MeasurementContext) eventDatabase6.owner).flags.getBoolean(null, FlagRegistry.clearGlobalParamsOnUninstall)) {
                                delete += writableDatabase.delete("default_event_params", "app_id=?", strArr);
                            }
                            if (delete > 0) {
                                ((MeasurementContext) eventDatabase6.owner).getLogger().info.logTwo(packageName, "Deleted application data. app, records", Integer.valueOf(delete));
                            }
                        } catch (SQLiteException e) {
                            ((MeasurementContext) eventDatabase6.owner).getLogger().severe.logTwo(AppLogger.redact(packageName), "Error deleting application data. appId, error", e);
                        }
                        appRecord2 = null;
                    }
                }
                if (appRecord2 != null) {
                    // The stored value is compared with installTime unless it holds
                    // Integer.MIN_VALUE. In that case the stored conditionalName is compared with
                    // appVersion instead. Either mismatch logs "_au", carrying the stored
                    // conditionalName as "_pv".
                    boolean versionChanged = appRecord2.getLastEventTime() != -2147483648L && appRecord2.getLastEventTime() != requestState.installTime;
                    String conditionalName = appRecord2.getConditionalName();
                    if ((appRecord2.getLastEventTime() == -2147483648L && conditionalName != null && !conditionalName.equals(requestState.appVersion)) | versionChanged) {
                        Bundle bundle = new Bundle();
                        bundle.putString("_pv", conditionalName);
                        logEvent(new AdUnitEvent("_au", new EventParams(bundle), "auto", j), requestState);
                    }
                }
                ensureAppRecord(requestState);
                EventRecord eventRecord;
                if (i2 == 0) {
                    EventDatabase eventDatabase7 = this.database;
                    ensureInitialized(eventDatabase7);
                    eventRecord = eventDatabase7.getEventRecord(requestState.appId, "_f");
                    i = 0;
                } else {
                    EventDatabase eventDatabase8 = this.database;
                    ensureInitialized(eventDatabase8);
                    eventRecord = eventDatabase8.getEventRecord(requestState.appId, "_v");
                    i = 1;
                }
                // A null record means this first-open or first-visit event was never stored, so it
                // is logged now. Otherwise only "_cd" is logged, and only while measurement is
                // enabled.
                if (eventRecord == null) {
                    // Rounded up to the start of the next hour
                    long j2 = 3600000;
                    // For example, j = 7,201,000 gives (2 + 1) * 3,600,000 = 10,800,000. An exact
                    // hour such as 7,200,000 also moves to 10,800,000.
                    long j3 = ((j / j2) + 1) * j2;
                    if (i != 0) {
                        logUserAttribute(new UserAttributeParcel(j, Long.valueOf(j3), "_fvt", "auto"), requestState);
                        getAnalyticsConfig().assertOpen();
                        checkInitialized();
                        Bundle bundle2 = new Bundle();
                        bundle2.putLong("_c", 1L);
                        bundle2.putLong("_r", 1L);
                        bundle2.putLong("_et", 1L);
                        if (requestState.dataCollectionEnabled) {
                            bundle2.putLong("_dac", 1L);
                        }
                        logEventWithDefaults(new AdUnitEvent("_v", new EventParams(bundle2), "auto", j), requestState);
                    } else {
                        logUserAttribute(new UserAttributeParcel(j, Long.valueOf(j3), "_fot", "auto"), requestState);
                        getAnalyticsConfig().assertOpen();
                        PlayStoreChecker playStoreChecker = this.dispatcher;
                        Preconditions.checkNotNull(playStoreChecker);
                        String str5 = requestState.appId;
                        ApplicationInfo applicationInfo = null;
                        // A null or empty appId only logs an error; the first-open event is still
                        // built below.
                        if (str5 == null || str5.isEmpty()) {
                            playStoreChecker.app.getLogger().error.logMessage("Install Referrer Reporter was called with invalid app package name");
                        } else {
                            playStoreChecker.app.getExecutor().assertOpen();
                            if (!playStoreChecker.isPlayStoreCompatible()) {
                                playStoreChecker.app.getLogger().debug.logMessage("Install Referrer Reporter is not available");
                            } else {
                                InstallReferrerListener installReferrerListener = new InstallReferrerListener(playStoreChecker, str5);
                                playStoreChecker.app.getExecutor().assertOpen();
                                Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                                intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                                PackageManager packageManager = playStoreChecker.app.context.getPackageManager();
                                if (packageManager == null) {
                                    playStoreChecker.app.getLogger().error.logMessage("Failed to obtain Package Manager to verify binding conditions for Install Referrer");
                                } else {
                                    List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
                                    // Only the first resolved service is checked. It must have a
                                    // name and belong to com.android.vending before binding is
                                    // tried.
                                    if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                                        ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                                        if (serviceInfo != null) {
                                            String str6 = serviceInfo.packageName;
                                            if (serviceInfo.name != null && "com.android.vending".equals(str6) && playStoreChecker.isPlayStoreCompatible()) {
                                                Intent intent2 = new Intent(intent);
                                                try {
                                                    // Flag 1 is Context.BIND_AUTO_CREATE. A
                                                    // RuntimeException from binding is caught so it
                                                    // cannot abort the install transaction.
                                                    boolean bindService = ServiceBinder.getInstance().bindService(playStoreChecker.app.context, intent2, installReferrerListener, 1);
                                                    playStoreChecker.app.getLogger().info.logOne(bindService ? "available" : "not available", "Install Referrer Service is");
                                                } catch (RuntimeException e2) {
                                                    playStoreChecker.app.getLogger().severe.logOne(e2.getMessage(), "Exception occurred while binding to Install Referrer Service");
                                                }
                                            } else {
                                                playStoreChecker.app.getLogger().warning.logMessage("Play Store version 8.3.73 or higher required for Install Referrer");
                                            }
                                        }
                                    } else {
                                        playStoreChecker.app.getLogger().debug.logMessage("Play Service for fetching Install Referrer is unavailable on device");
                                    }
                                }
                            }
                        }
                        getAnalyticsConfig().assertOpen();
                        checkInitialized();
                        Bundle bundle3 = new Bundle();
                        bundle3.putLong("_c", 1L);
                        bundle3.putLong("_r", 1L);
                        bundle3.putLong("_uwa", 0L);
                        bundle3.putLong("_pfo", 0L);
                        bundle3.putLong("_sys", 0L);
                        bundle3.putLong("_sysu", 0L);
                        bundle3.putLong("_et", 1L);
                        if (requestState.dataCollectionEnabled) {
                            bundle3.putLong("_dac", 1L);
                        }
                        String str7 = requestState.appId;
                        Preconditions.checkNotNull(str7);
                        EventDatabase eventDatabase9 = this.database;
                        ensureInitialized(eventDatabase9);
                        Preconditions.checkNotEmpty(str7);
                        eventDatabase9.assertOpen();
                        eventDatabase9.assertReady();
                        long firstOpenTimestamp = eventDatabase9.getFirstOpenTimestamp(str7);
                        // Without a PackageManager, _fi is not logged and _sys/_sysu keep their 0
                        // defaults. The first-open event is still sent.
                        if (this.context.context.getPackageManager() == null) {
                            getLogger().severe.logOne(AppLogger.redact(str7), "PackageManager is null, first open report might be inaccurate. appId");
                        } else {
                            PackageInfo packageInfo;
                            try {
                                packageInfo = PackageHelperSingleton.getPackageHelper(this.context.context).getPackageInfo(0, str7);
                            } catch (PackageManager.NameNotFoundException e3) {
                                getLogger().severe.logTwo(AppLogger.redact(str7), "Package info is null, first open report might be inaccurate. appId", e3);
                                packageInfo = null;
                            }
                            if (packageInfo != null) {
                                long firstInstallTime = packageInfo.firstInstallTime;
                                if (firstInstallTime != 0) {
                                    boolean freshInstall;
                                    // Equal first-install and last-update times count as a fresh
                                    // install (_fi = 1). A firstInstallTime of 0 skips _fi
                                    // entirely.
                                    if (firstInstallTime != packageInfo.lastUpdateTime) {
                                        // With the flag on, _uwa is set only when no first-open
                                        // timestamp was stored. With the flag off, any update
                                        // since the first install sets it.
                                        if (getBaseActivity().getBoolean(null, FlagRegistry.updateWithAnalyticsFix)) {
                                            if (firstOpenTimestamp == 0) {
                                                bundle3.putLong("_uwa", 1L);
                                                firstOpenTimestamp = 0;
                                            }
                                        } else {
                                            bundle3.putLong("_uwa", 1L);
                                        }
                                        freshInstall = false;
                                    } else {
                                        freshInstall = true;
                                    }
                                    logUserAttribute(new UserAttributeParcel(j, Long.valueOf(freshInstall ? 1L : 0L), "_fi", "auto"), requestState);
                                }
                            }
                            try {
                                applicationInfo = PackageHelperSingleton.getPackageHelper(this.context.context).getApplicationInfo(0, str7);
                            } catch (PackageManager.NameNotFoundException e4) {
                                getLogger().severe.logTwo(AppLogger.redact(str7), "Application info is null, first open report might be inaccurate. appId", e4);
                            }
                            if (applicationInfo != null) {
                                // Bit 1 is ApplicationInfo.FLAG_SYSTEM and bit 128 is
                                // FLAG_UPDATED_SYSTEM_APP. These override the 0 defaults put in
                                // bundle3.
                                if ((applicationInfo.flags & 1) != 0) {
                                    bundle3.putLong("_sys", 1L);
                                }
                                if ((applicationInfo.flags & 128) != 0) {
                                    bundle3.putLong("_sysu", 1L);
                                }
                            }
                        }
                        // A negative timestamp leaves the default _pfo of 0 in place.
                        if (firstOpenTimestamp >= 0) {
                            bundle3.putLong("_pfo", firstOpenTimestamp);
                        }
                        logEventWithDefaults(new AdUnitEvent("_f", new EventParams(bundle3), "auto", j), requestState);
                    }
                } else if (requestState.measurementEnabled) {
                    Bundle bundle4 = new Bundle();
                    logEventWithDefaults(new AdUnitEvent("_cd", new EventParams(bundle4), "auto", j), requestState);
                }
                EventDatabase eventDatabase10 = this.database;
                ensureInitialized(eventDatabase10);
                eventDatabase10.setTransactionSuccessful();
            } finally {
                EventDatabase eventDatabase11 = this.database;
                ensureInitialized(eventDatabase11);
                eventDatabase11.endTransaction();
            }
        }
    }
}
