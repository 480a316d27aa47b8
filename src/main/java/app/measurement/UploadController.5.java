package app.measurement;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import com.google.android.gms.internal.measurement.zzfs;
import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.internal.measurement.zzfw;
import com.google.android.gms.internal.measurement.zzfx;
import com.google.android.gms.internal.measurement.zzgc;
import com.google.android.gms.internal.measurement.zzgd;
import com.google.android.gms.internal.measurement.zzgl;
import com.google.android.gms.internal.measurement.zzgm;
import com.google.android.gms.internal.measurement.zzhf;
import com.google.android.gms.internal.measurement.zzhq;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzpq;
import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.measurement.zzqu;
import api.client.Preconditions;
import util.AppContext;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class UploadController implements ServiceProvider {

    public final EventSink eventSink = new EventSink(this);
    public final MeasurementContext context;
    public EventDatabase database;
    public final ConfigStore configs;
    public final HashMap appConfigs;
    public ConditionalStore appSettings;
    public final Hasher bundleCodec;
    public final ClientStore appConfig;
    public long backoffUntil;
    public int attemptCount;
    public FileChannel fileChannel;
    public ArrayList pendingEvents;
    public FileLock fileLock;
    public String lastAppId;

    /**
     * Validates, limits and stores one event for request.appId, then schedules an upload. Runs on
     * the database worker thread. Most drops still commit the transaction, so the app record
     * written by prepareAppRecord is kept even when the event is discarded.
     */
    public final void logEvent(AdUnitEvent event, RequestState request) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotEmpty(request.appId);
        long nanoTime = System.nanoTime();
        getDatabase().assertOnWorkerThread();
        checkStarted();
        String appId = request.appId;

        checkInitialized(bundleCodec);
        // The event is processed only when gmpAppId or secondaryAppId is non-empty. When both are
        // empty the method returns without touching the database.
        if (!(TextUtils.isEmpty(request.gmpAppId) && TextUtils.isEmpty(request.secondaryAppId))) {
            // With measurement disabled, only the app record is updated and the event is not
            // stored.
            if (!request.measurementEnabled) {
                prepareAppRecord(request);
                return;
            }
            checkInitialized(appConfig);
            if (appConfig.isBlockedEvent(appId, event.name)) {
                getLogger().warning().logArgs(AppLogger.wrapAppId(appId), "Dropping blocked event. appId",
                        context.getFormatter().formatEventName(event.name));
                checkInitialized(appConfig);
                // A blocked event is reported through reportError only when neither blacklist
                // setting equals "1". If either setting is "1", the method instead checks whether
                // the app's config needs refreshing.
                if (!"1".equals(appConfig.getSetting(appId, "measurement.upload.blacklist_internal"))) {
                    checkInitialized(appConfig);
                    if (!"1".equals(appConfig.getSetting(appId, "measurement.upload.blacklist_public"))) {
                        // A blocked "_err" event never produces another error report.
                        if (!"_err".equals(event.name)) {
                            getEventManager();
                            EventManager.reportError(eventSink, appId, 11, "_ev", event.name, 0);
                        }
                        return;
                    }
                }
                checkInitialized(database);
                ClientMetadata app = database.getApp(appId);
                if (app != null) {
                    app.controller.getDatabase().assertOnWorkerThread();
                    long configFetched = app.configFetchedTime;
                    app.controller.getDatabase().assertOnWorkerThread();
                    // The newer of the last fetch and the last failed fetch counts as the config's
                    // age. Math.abs below also treats a clock set backwards past the interval as
                    // stale.
                    long max = Math.max(configFetched, app.configFailedTime);
                    long now = ((AppContext) getClock()).currentTimeMillis();
                    getAppCatalog();
                    // Refresh the config of a blocked app once the cached one is too old.
                    if (Math.abs(now - max) > ((Long) FlagRegistry.CONFIG_REFRESH_INTERVAL.get(null)).longValue()) {
                        getLogger().debug().log("Fetching config for blocked app");
                        fetchConfig(app);
                    }
                }
                return;
            }

            // Copy the event so its parameters can be trimmed.
            EventRecord eventRecord = EventRecord.from(event);

            // Limit the number of event parameters.
            EventManager eventManager = getEventManager();
            FilterConfig catalog = getAppCatalog();
            // The parameter limit is clamped to 25..100, whatever the flag value.
            eventManager.trimParams(eventRecord, catalog.getClampedInt(appId,
                    FlagRegistry.MAX_EVENT_PARAMS, 25, 100));

            // Limit the parameters inside item bundles.
            int itemParamLimit;
            // When item limits are disabled, itemParamLimit is 0 and the flag value is passed to
            // trimItems alongside it.
            zzpq.zzc();
            if (getAppCatalog().isEnabled(null, FlagRegistry.ITEM_PARAMS_ENABLED)) {
                itemParamLimit = getAppCatalog().getClampedInt(appId,
                        FlagRegistry.MAX_ITEM_PARAMS, 10, 35);
            } else {
                itemParamLimit = 0;
            }
            // Iterating a sorted copy walks keys in a fixed order and avoids iterating the
            // bundle's live key set.
            for (String paramKey : new TreeSet<String>(eventRecord.params.keySet())) {
                if ("items".equals(paramKey)) {
                    EventManager itemManager = getEventManager();
                    Parcelable[] items = eventRecord.params.getParcelableArray(paramKey);
                    zzpq.zzc();
                    itemManager.trimItems(
                            items,
                            itemParamLimit,
                            getAppCatalog().isEnabled(null, FlagRegistry.ITEM_PARAMS_ENABLED));
                }
            }

            AdUnitEvent event1 = eventRecord.toEvent();
            if (Log.isLoggable(getLogger().getTag(), 2)) {
                getLogger().verbose().logArg(context.getFormatter().formatEvent(event1), "Logging event");
            }

            zzpn.zzc();
            getAppCatalog().isEnabled(null, FlagRegistry.EVENT_LOGGING_FEATURE);
            checkInitialized(database);
            // Everything up to endTransaction runs in one transaction. Early returns that call
            // setTransactionSuccessful commit the work done so far while dropping the event.
            database.beginTransaction();

            try {
                prepareAppRecord(request);

                // purchase / refund / _iap bookkeeping
                boolean isPurchase = "ecommerce_purchase".equals(event1.name)
                        || "purchase".equals(event1.name)
                        || "refund".equals(event1.name);
                if ("_iap".equals(event1.name) || isPurchase) {
                    String currency = event1.params.bundle.getString("currency");
                    long valueMicros;
                    if (isPurchase) {
                        double valueDouble = event1.params.getValueAsDouble() * 1000000.0;
                        // When the converted value is 0, the long "value" parameter is tried
                        // instead. For example, a long value of 3 becomes 3,000,000 micros.
                        if (valueDouble == 0.0) {
                            valueDouble = Long.valueOf(event1.params.bundle.getLong("value")).longValue() * 1000000.0;
                        }
                        // Written as negated comparisons so NaN is also rejected. A value outside
                        // the long range would not survive Math.round.
                        if (!(valueDouble <= 9.223372036854776E18) || !(valueDouble >= -9.223372036854776E18)) {
                            getLogger().warning().logArgs(AppLogger.wrapAppId(appId),
                                    "Data lost. Currency value is too big. appId", Double.valueOf(valueDouble));
                            checkInitialized(database);
                            database.setTransactionSuccessful();
                            return;
                        }
                        // For example, 12.5 becomes 12,500,000 micros, and a refund stores
                        // -12,500,000.
                        valueMicros = Math.round(valueDouble);
                        if ("refund".equals(event1.name)) {
                            valueMicros = -valueMicros;
                        }
                    } else {
                        valueMicros = Long.valueOf(event1.params.bundle.getLong("value"));
                    }
                    if (!TextUtils.isEmpty(currency)) {
                        // Locale.US keeps the uppercase mapping independent of the device locale.
                        // Only three-letter A-Z codes get a lifetime-value attribute.
                        String currencyUpper = currency.toUpperCase(Locale.US);
                        if (currencyUpper.matches("[A-Z]{3}")) {
                            String currencyName = "_ltv_".concat(currencyUpper);
                            checkInitialized(database);
                            UserEvent existing = database.getUserAttribute(appId, currencyName);
                            UserEvent ltv;
                            // An existing Long total is increased by this event's micros. A
                            // missing or non-Long value is replaced by this event's micros alone.
                            if (existing != null && existing.value instanceof Long) {
                                long longValue = (Long) existing.value;
                                ltv = new UserEvent(appId, event1.origin, currencyName, ((AppContext) getClock()).currentTimeMillis(), longValue + valueMicros);
                            } else {
                                checkInitialized(database);
                                // Used as the OFFSET of the prune below, so the newest
                                // (MAX_CURRENCIES - 1) "_ltv_" entries survive and the new
                                // currency fills the last slot. For example, a limit of 20 keeps
                                // 19. At most 10 older entries are deleted per call.
                                int ltvSlotBudget = getAppCatalog().getInt(appId, FlagRegistry.MAX_CURRENCIES) - 1;
                                Preconditions.checkNotEmpty(appId);
                                database.checkOnWorkerThread();
                                database.checkReady();
                                // Keep only the most recently set currencies.
                                try {
                                    database.getWritableDb().execSQL("delete from user_attributes where app_id=? and name in (select name from user_attributes where app_id=? and name like '_ltv_%' order by set_timestamp desc limit ?,10);", new String[]{appId, appId, String.valueOf(ltvSlotBudget)});
                                } catch (SQLiteException pruneException) {
                                    ((MeasurementContext) database.owner).logger().error().logArgs(AppLogger.wrapAppId(appId), "Error pruning currencies. appId", pruneException);
                                }
                                ltv = new UserEvent(appId, event1.origin, currencyName, ((AppContext) getClock()).currentTimeMillis(), valueMicros);
                            }

                            checkInitialized(database);
                            // setUserAttribute returns false when the property limit is reached.
                            // The total is then dropped and error 9 is reported.
                            if (!database.setUserAttribute(ltv)) {
                                getLogger().error().logThreeArgs("Too many unique user properties are set. Ignoring user property. appId",
                                        AppLogger.wrapAppId(appId), context.getFormatter().formatUserProperty(ltv.name), ltv.value);
                                getEventManager();
                                EventManager.reportError(eventSink, appId, 9, null, null, 0);
                            }
                        }
                    }
                }

                boolean isPublicEvent = EventManager.isPublicEventName(event1.name);
                boolean isErrorEvent = "_err".equals(event1.name);
                getEventManager();
                EventParams params = event1.params;
                // Each event counts as 1 plus one per element of every Parcelable array it
                // carries. For example, an event with 3 items adds 4.
                long parcelableCount = 0L;
                if (params != null) {
                    for (String key : params.bundle.keySet()) {
                        Object value = params.bundle.get(key);
                        if (value instanceof Parcelable[]) {
                            parcelableCount += ((Parcelable[]) value).length;
                        }
                    }
                }

                checkInitialized(database);
                TimingStats counts = database.getDailyCounts(getUploadDay(), appId,
                        parcelableCount + 1, true, isPublicEvent, false, isErrorEvent, false);
                long eventCount = counts.eventCount;
                getAppCatalog();
                long overLimit = eventCount - ((Integer) FlagRegistry.MAX_EVENTS_PER_DAY.get(null)).intValue();
                if (overLimit > 0L) {
                    // Logs on the 1st, 1001st, 2001st... event over the daily limit, not on every
                    // dropped one.
                    if (overLimit % 1000L == 1L) {
                        LogHelper logHelper = getLogger().error();
                        NameHolder appName = AppLogger.wrapAppId(appId);
                        logHelper.logArgs(appName, "Data loss. Too many events logged. appId, count", counts.eventCount);
                    }
                    checkInitialized(database);
                    database.setTransactionSuccessful();
                    return;
                }

                if (isPublicEvent) {
                    long publicCount = counts.publicEventCount;
                    getAppCatalog();
                    // Public events also have their own daily limit. Going over it reports error
                    // 16 for this event name.
                    long publicOverLimit = publicCount - ((Integer) FlagRegistry.MAX_PUBLIC_EVENTS_PER_DAY.get(null)).intValue();
                    if (publicOverLimit > 0L) {
                        if (publicOverLimit % 1000L == 1L) {
                            LogHelper logHelper = getLogger().error();
                            NameHolder appName = AppLogger.wrapAppId(appId);
                            long count = counts.publicEventCount;
                            logHelper.logArgs(appName, "Data loss. Too many public events logged. appId, count", count);
                        }
                        getEventManager();
                        EventManager.reportError(eventSink, appId, 16, "_ev", event1.name, 0);
                        checkInitialized(database);
                        database.setTransactionSuccessful();
                        return;
                    }
                }

                if (isErrorEvent) {
                    long errorCount = counts.errorEventCount;
                    // The per-app limit is clamped to 0..1,000,000 before comparing.
                    long errorOverLimit = errorCount - Math.max(0, Math.min(1000000, getAppCatalog().getInt(request.appId, FlagRegistry.MAX_ERROR_EVENTS_PER_DAY)));
                    if (errorOverLimit > 0L) {
                        // Logged only for the first error event over the limit.
                        if (errorOverLimit == 1L) {
                            getLogger().error().logArgs(AppLogger.wrapAppId(appId),
                                    "Too many error events logged. appId, count", counts.errorEventCount);
                        }
                        checkInitialized(database);
                        database.setTransactionSuccessful();
                        return;
                    }
                }

                Bundle asBundle = event1.params.copyBundle();
                // "_o" carries the event origin on the stored bundle.
                getEventManager().putParam(event1.origin, "_o", asBundle);

                // In debug mode "_r" is set to 1, which later forces the event to be stored as
                // realtime.
                if (getEventManager().isDebugModeEnabled(appId)) {
                    EventManager debugManager = getEventManager();
                    Long one = 1L;
                    debugManager.putParam(one, "_dbg", asBundle);
                    getEventManager().putParam(one, "_r", asBundle);
                }

                // Session start events carry the current "_sno" user attribute when it is a Long.
                if ("_s".equals(event1.name)) {
                    checkInitialized(database);
                    UserEvent sessionNumber = database.getUserAttribute(request.appId, "_sno");
                    if (sessionNumber != null && sessionNumber.value instanceof Long) {
                        getEventManager().putParam(sessionNumber.value, "_sno", asBundle);
                    }
                }

                // Drop the oldest stored events beyond the allowed count.
                checkInitialized(database);
                Preconditions.checkNotEmpty(appId);
                database.checkOnWorkerThread();
                database.checkReady();
                long deletedCount = 0L;
                try {
                    SQLiteDatabase sqldb = database.getWritableDb();
                    // In SQLite, "limit -1 offset N" skips the newest N rowids and deletes the
                    // rest. For example, with N = 100,000 and 100,003 rows, the 3 oldest rows are
                    // removed. N is clamped to 0..1,000,000.
                    String[] whereArgs = new String[]{
                            appId,
                            String.valueOf(Math.max(0, Math.min(1000000,
                                    ((MeasurementContext) database.owner).config().getInt(appId, FlagRegistry.MAX_STORED_EVENTS)))),
                    };
                    int removed = sqldb.delete("raw_events",
                            "rowid in (select rowid from raw_events where app_id=? order by rowid desc limit -1 offset ?)",
                            whereArgs);
                    deletedCount = (long) removed;
                } catch (SQLiteException e) {
                    ((MeasurementContext) database.owner).logger().error()
                            .logArgs(AppLogger.wrapAppId(appId), "Error deleting over the limit events. appId", e);
                    // A failed prune is logged and otherwise ignored, and processing continues.
                    deletedCount = 0L;
                }
                if (deletedCount > 0L) {
                    LogHelper logHelper2 = getLogger().warning();
                    NameHolder appName2 = AppLogger.wrapAppId(appId);
                    logHelper2.logArgs(appName2, "Data lost. Too many events stored on disk, deleted. appId", deletedCount);
                }

                EventBundle eventBundle = new EventBundle(context, event1.origin, appId, event1.name, event1.timestamp, asBundle);
                checkInitialized(database);
                MeasurementRecord record = database.getEventAggregate(appId, eventBundle.name);
                MeasurementRecord updated;
                if (record == null) {
                    checkInitialized(database);
                    long eventNameCount = database.countEventNames(appId);
                    FilterConfig nameCatalog = getAppCatalog();
                    Flag maxEventNames = FlagRegistry.MAX_EVENT_NAMES;
                    // A new event name is refused only when the name limit (clamped to 500..2000)
                    // is reached and the event is public. This return skips
                    // setTransactionSuccessful.
                    if (eventNameCount >= nameCatalog.getClampedInt(appId, maxEventNames, 500, 2000) && isPublicEvent) {
                        LogHelper logHelper3 = getLogger().error();
                        NameHolder appName3 = AppLogger.wrapAppId(appId);
                        String eventName = context.getFormatter().formatEventName(eventBundle.name);
                        FilterConfig limitCatalog = getAppCatalog();
                        logHelper3.logThreeArgs("Too many event names used, ignoring event. appId, name, supported count",
                                appName3,
                                eventName,
                                limitCatalog.getClampedInt(appId, maxEventNames, 500, 2000));
                        getEventManager();
                        EventManager.reportError(eventSink, appId, 8, null, null, 0);
                        return;
                    }
                    // First occurrence of this name: the aggregate starts with zero counts and
                    // this event's timestamp.
                    updated = new MeasurementRecord(appId, eventBundle.name, 0L, 0L, 0L, eventBundle.timestamp, 0L, null, null, null, null);
                } else {
                    // withPrevious links the event to the aggregate's last timestamp. The
                    // aggregate keeps its counts and takes the merged timestamp.
                    EventBundle merged = eventBundle.withPrevious(context, record.lastEventTimestamp);
                    long mergedTimestamp = merged.timestamp;
                    updated = new MeasurementRecord(record.appId, record.name, record.lifetimeCount, record.bundleCount, record.realtimeCount, mergedTimestamp, record.bundledTimestamp, record.sampledEventId, record.samplingRate, record.sampleExempt, record.bundledDay);
                    eventBundle = merged;
                }
                checkInitialized(database);
                EventDatabase db3 = database;
                db3.saveEventAggregate(updated);
                getDatabase().assertOnWorkerThread();
                checkStarted();
                Preconditions.checkNotEmpty(eventBundle.appId);
                // The stored bundle must belong to the same app as the request.
                Preconditions.checkArgument(eventBundle.appId.equals(request.appId));
                zzgc builder = zzgd.zzu();
                builder.zzad(1);
                builder.zzZ("android");
                if (!TextUtils.isEmpty(request.appId)) {
                    builder.zzD(request.appId);
                }
                if (!TextUtils.isEmpty(request.appStore)) {
                    builder.zzF(request.appStore);
                }
                if (!TextUtils.isEmpty(request.appVersion)) {
                    builder.zzG(request.appVersion);
                }
                zzqu.zzc();
                if (!TextUtils.isEmpty(request.sessionToken)) {
                    // The session token is added when either the global flag or the per-app flag
                    // is on.
                    if (getAppCatalog().isEnabled(null, FlagRegistry.SESSION_TOKEN_ENABLED)) {
                        builder.zzah(request.sessionToken);
                    } else if (getAppCatalog().isEnabled(request.appId, FlagRegistry.SESSION_TOKEN_APP_ENABLED)) {
                        builder.zzah(request.sessionToken);
                    }
                }
                // Integer.MIN_VALUE marks a missing version code.
                if (request.appVersionCode != -2147483648L) {
                    builder.zzH((int) request.appVersionCode);
                }
                builder.zzV(request.sdkVersion);
                if (!TextUtils.isEmpty(request.gmpAppId)) {
                    builder.zzU(request.gmpAppId);
                }

                String consentAppId = request.appId;
                Preconditions.checkNotNull(consentAppId);
                // Stored consent is merged with the consent sent in this request.
                ConsentSettings settings = getConsentSettings(consentAppId)
                        .merge(ConsentSettings.parse(100, request.consent));
                builder.zzL(settings.toConsentString());

                // secondaryAppId is written only when builder.zzar() is empty.
                if (builder.zzar().isEmpty() && !TextUtils.isEmpty(request.secondaryAppId)) {
                    builder.zzC(request.secondaryAppId);
                }
                // A certificate hash of 0 is treated as absent.
                if (request.certificateHash != 0L) {
                    builder.zzM(request.certificateHash);
                }
                builder.zzP(request.moduleVersion);
                checkInitialized(bundleCodec);

                // Collect the experiment ids from the measurement flags.
                Map experimentMap;
                ArrayList experimentIds;
                int maxExperimentIds;
                List experimentList;
                zzhf flagCache = zzhf.zza(
                        bundleCodec.controller.context.getAppContext().getContentResolver(),
                        zzhq.zza("com.google.android.gms.measurement"),
                        zzib::zzc);
                if (flagCache == null) {
                    experimentMap = Collections.emptyMap();
                } else {
                    experimentMap = flagCache.zzc();
                }
                if (experimentMap == null || experimentMap.isEmpty()) {
                    experimentList = null;
                } else {
                    experimentIds = null;
                    // Only "measurement.id."-prefixed entries count. Zero values are skipped,
                    // unparsable values are logged and skipped, and collection stops once
                    // MAX_EXPERIMENT_IDS ids are gathered. No list is set when none remain.
                    maxExperimentIds = (Integer) FlagRegistry.MAX_EXPERIMENT_IDS.get(null);
                    for (Map.Entry entry : (Set<Map.Entry>) experimentMap.entrySet()) {
                        if (((String) entry.getKey()).startsWith("measurement.id.")) {
                            try {
                                int parsedId = Integer.parseInt((String) entry.getValue());
                                if (parsedId != 0) {
                                    if (experimentIds == null) {
                                        experimentIds = new ArrayList();
                                    }
                                    experimentIds.add(Integer.valueOf(parsedId));
                                    if (experimentIds.size() >= maxExperimentIds) {
                                        ((MeasurementContext) bundleCodec.owner).logger().warning().logArg(experimentIds.size(), "Too many experiment IDs. Number of IDs");
                                        break;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                ((MeasurementContext) bundleCodec.owner).logger().warning().logArg(e, "Experiment ID NumberFormatException");
                            }
                        }
                    }
                    experimentList = (experimentIds == null || experimentIds.isEmpty()) ? null : experimentIds;
                }
                if (experimentList != null) {
                    builder.zzh(experimentList);
                }

                String storageAppId = request.appId;
                Preconditions.checkNotNull(storageAppId);
                ConsentSettings consentState = getConsentSettings(storageAppId)
                    .merge(ConsentSettings.parse(100, request.consent));
                // Ad id info is read only with AD_STORAGE consent and adIdEnabled on the request.
                // An empty id is not written.
                if (consentState.isGranted(ConsentType.AD_STORAGE) && request.adIdEnabled) {
                    ConditionalStore adStore = appSettings;
                    String adAppId = request.appId;
                    Pair adIdInfo;
                    if (consentState.isGranted(ConsentType.AD_STORAGE)) {
                        adIdInfo = adStore.getAdIdInfo(adAppId);
                    } else {
                        adIdInfo = new Pair("", Boolean.FALSE);
                    }
                    if (!TextUtils.isEmpty((CharSequence) adIdInfo.first) && request.adIdEnabled) {
                        builder.zzae((String) adIdInfo.first);
                        Boolean enabled = (Boolean) adIdInfo.second;
                        if (enabled != null) {
                            builder.zzX(enabled);
                        }
                    }
                }
                context.getDeviceInfo().ensureInitialized();
                builder.zzN(Build.MODEL);
                context.getDeviceInfo().ensureInitialized();
                builder.zzY(Build.VERSION.RELEASE);
                builder.zzak((int) context.getDeviceInfo().getTimezoneOffset());
                builder.zzao(context.getDeviceInfo().getLanguage());
                zzpz.zzc();
                if (getAppCatalog().isEnabled(null, FlagRegistry.DEVICE_ATTRIBUTE_ENABLED)) {
                    builder.zzaj(request.deviceAttribute);
                }
                if (context.isDebugBuild()) {
                    builder.zzaq();
                    if (!TextUtils.isEmpty(null)) {
                        builder.zzO(null);
                    }
                }
                checkInitialized(database);
                ClientMetadata appRecord = database.getApp(request.appId);
                // A first-seen app gets a fresh record with zeroed bundle counters. The device id
                // is stored only with AD_STORAGE consent.
                if (appRecord == null) {
                    appRecord = new ClientMetadata(context, request.appId);
                    appRecord.setAnalyticsId(generateRandomId(consentState));
                    appRecord.setInstallId(request.installId);
                    appRecord.setGmpAppId(request.gmpAppId);
                    if (consentState.isGranted(ConsentType.AD_STORAGE)) {
                        appRecord.setDeviceId(appSettings.getDeviceId(request.appId, request.adIdEnabled));
                    }
                    appRecord.setBundleIndex(0L);
                    appRecord.setLastBundleStart(0L);
                    appRecord.setLastBundleEnd(0L);
                    appRecord.setAppVersion(request.appVersion);
                    appRecord.setAppVersionCode(request.appVersionCode);
                    appRecord.setAppStore(request.appStore);
                    appRecord.setSdkVersion(request.sdkVersion);
                    appRecord.setCertificateHash(request.certificateHash);
                    appRecord.setMeasurementEnabled(request.measurementEnabled);
                    appRecord.setModuleVersion(request.moduleVersion);

                    checkInitialized(database);
                    database.saveApp(appRecord);
                }

                // The analytics id is sent only with ANALYTICS_STORAGE consent.
                if (consentState.isGranted(ConsentType.ANALYTICS_STORAGE)
                        && !TextUtils.isEmpty(appRecord.getAnalyticsId())) {
                    String analyticsIdValue = appRecord.getAnalyticsId();
                    Preconditions.checkNotNull(analyticsIdValue);
                    builder.zzE(analyticsIdValue);
                }
                if (!TextUtils.isEmpty(appRecord.getAdsId())) {
                    String adsIdValue = appRecord.getAdsId();
                    Preconditions.checkNotNull(adsIdValue);
                    builder.zzT(adsIdValue);
                }

                checkInitialized(database);
                List userAttributes = database.getUserAttributes(request.appId);
                // Every stored user attribute is copied to the builder. Only String, Long and
                // Double values are set on it, and any other type is logged, yet the entry is
                // still added.
                for (int i = 0; i < userAttributes.size(); i++) {
                    zzgl attributeProto = zzgm.zzd();
                    attributeProto.zzf(((UserEvent) userAttributes.get(i)).name);
                    attributeProto.zzg(((UserEvent) userAttributes.get(i)).timestamp);

                    checkInitialized(bundleCodec);
                    Object value = ((UserEvent) userAttributes.get(i)).value;
                    Preconditions.checkNotNull(value);
                    attributeProto.zzc();
                    attributeProto.zzb();
                    attributeProto.zza();
                    if (value instanceof String) {
                        attributeProto.zzh((String) value);
                    } else if (value instanceof Long) {
                        attributeProto.zze(((Long) value));
                    } else if (value instanceof Double) {
                        attributeProto.zzd(((Double) value));
                    } else {
                        ((MeasurementContext) bundleCodec.owner).logger().errorLog.logArg(value, "Ignoring invalid (type) user attribute value");
                    }
                    builder.zzl(attributeProto);
                    if (getAppCatalog().isEnabled(null, FlagRegistry.SESSION_ID_CHECK_ENABLED)
                            && "_sid".equals(((UserEvent) userAttributes.get(i)).name)) {
                        appRecord.controller.getDatabase().assertOnWorkerThread();
                        // A stored hash of 0 skips the comparison. An empty session token hashes
                        // to 0, so it differs from any non-zero stored hash and triggers zzy.
                        if (appRecord.sessionTokenHash != 0L) {
                            checkInitialized(bundleCodec);
                            Hasher hasher = bundleCodec;
                            String token = request.sessionToken;
                            long tokenHash = TextUtils.isEmpty(token) ? 0L : hasher.fingerprint(token.getBytes(Charset.forName("UTF-8")));
                            appRecord.controller.getDatabase().assertOnWorkerThread();
                            if (tokenHash != appRecord.sessionTokenHash) {
                                builder.zzy();
                            }
                        }
                    }
                }

                storeEvent: {
                    long fingerprint;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        checkInitialized(database);
                        EventDatabase metadataDb = database;
                        zzgd metadataProto = (zzgd) builder.zzaD();
                        metadataDb.checkOnWorkerThread();
                        metadataDb.checkReady();
                        Preconditions.checkNotNull(metadataProto);
                        Preconditions.checkNotEmpty(metadataProto.zzy());
                        byte[] data = metadataProto.zzbx();
                        Hasher metadataHasher = metadataDb.controller.bundleCodec;
                        checkInitialized(metadataHasher);
                        // The fingerprint ties each raw event row to its metadata row.
                        fingerprint = metadataHasher.fingerprint(data);

                        ContentValues cv = new ContentValues();
                        cv.put("app_id", metadataProto.zzy());
                        cv.put("metadata_fingerprint", Long.valueOf(fingerprint));
                        cv.put("metadata", data);
                        try {
                            // 4 is SQLiteDatabase.CONFLICT_IGNORE, so a conflicting metadata row
                            // is skipped instead of raising.
                            metadataDb.getWritableDb().insertWithOnConflict("raw_events_metadata", null, cv, 4);
                        } catch (SQLiteException e) {
                            ((MeasurementContext) metadataDb.owner).logger().error()
                                    .logArgs(AppLogger.wrapAppId(metadataProto.zzy()),
                                            "Error storing raw event metadata. appId", e);
                            // SQLiteException is unchecked and escapes the IOException handler.
                            // The finally block then ends the transaction without marking it
                            // successful.
                            throw e;
                        }
                    } catch (IOException metadataException) {
                        getLogger().error().logArgs(AppLogger.wrapAppId(builder.zzaq()),
                            "Data loss. Failed to insert raw event metadata. appId", metadataException);
                        // Leaving the block skips storing the raw event, yet the transaction is
                        // still committed below.
                        break storeEvent;
                    }

                    EventBundle event2 = eventBundle;
                    checkInitialized(database);
                    EventDatabase rawEvents = database;
                    // An event carrying the "_r" parameter is always realtime.
                    boolean hasRealtimeParam = false;
                    Iterator<String> keys = event2.params.bundle.keySet().iterator();
                    while (keys.hasNext()) {
                        if ("_r".equals(keys.next())) {
                            hasRealtimeParam = true;
                            break;
                        }
                    }
                    boolean realtimeAllowed;
                    // Without "_r", an event is realtime only if configured as realtime and
                    // today's realtime count is still below the per-app daily limit.
                    if (hasRealtimeParam) {
                        realtimeAllowed = true;
                    } else {
                        checkInitialized(appConfig);
                        boolean isRealtimeEvent = appConfig.isRealtimeEvent(event2.appId, event2.name);
                        checkInitialized(database);
                        TimingStats realtimeCounts = database.getCounts(getUploadDay(), event2.appId, false, false);
                        realtimeAllowed = isRealtimeEvent
                                && realtimeCounts.realtimeEventCount
                                   < getAppCatalog().getInt(event2.appId, FlagRegistry.MAX_REALTIME_EVENTS_PER_DAY);
                    }

                    rawEvents.checkOnWorkerThread();
                    rawEvents.checkReady();
                    Preconditions.checkNotEmpty(event2.appId);
                    Hasher eventHasher = rawEvents.controller.bundleCodec;
                    checkInitialized(eventHasher);
                    zzfs eventProto = zzft.zze();
                    eventProto.zzl(event2.previousTimestamp);
                    EventParams eventParams = event2.params;
                    for (String key2 : eventParams.bundle.keySet()) {
                        zzfw paramProto = zzfx.zze();
                        paramProto.zzj(key2);
                        Object paramValue = eventParams.bundle.get(key2);
                        Preconditions.checkNotNull(paramValue);
                        eventHasher.setParamValue(paramProto, paramValue);
                        eventProto.zze(paramProto);
                    }
                    byte[] eventBlob = ((zzft) eventProto.zzaD()).zzbx();
                    ContentValues cv2 = new ContentValues();
                    cv2.put("app_id", event2.appId);
                    cv2.put("name", event2.name);
                    cv2.put("timestamp", Long.valueOf(event2.timestamp));
                    cv2.put("metadata_fingerprint", Long.valueOf(fingerprint));
                    cv2.put("data", eventBlob);
                    cv2.put("realtime", Integer.valueOf(realtimeAllowed ? 1 : 0));
                    try {
                        // insert returns -1 on failure. backoffUntil is reset only after a
                        // successful insert.
                        if (rawEvents.getWritableDb().insert("raw_events", null, cv2) == -1L) {
                            ((MeasurementContext) rawEvents.owner).logger().error()
                                .logArg(AppLogger.wrapAppId(event2.appId), "Failed to insert raw event (got -1). appId");
                        } else {
                            backoffUntil = 0L;
                        }
                    } catch (SQLiteException exception) {
                        ((MeasurementContext) rawEvents.owner).logger().error()
                            .logArgs(AppLogger.wrapAppId(event2.appId), "Error storing raw event. appId", exception);
                    }
                }
                checkInitialized(database);
                database.setTransactionSuccessful();
            } finally {
                checkInitialized(database);
                database.endTransaction();
            }
            // Early returns inside the transaction skip scheduling. The path that skips the raw
            // event still reaches it.
            scheduleUpload();
            // Adding 500,000 ns rounds to the nearest millisecond. For example, 2,499,999 ns gives
            // 2 and 2,500,000 ns gives 3.
            getLogger().verbose().logArg((System.nanoTime() - nanoTime + 500000L) / 1000000L,
                "Background event processing time, ms");
            return;
        }
    }

}
