package app.measurement;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Pair;
import com.google.android.gms.internal.measurement.zzfs;
import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.internal.measurement.zzfw;
import com.google.android.gms.internal.measurement.zzfx;
import com.google.android.gms.internal.measurement.zzop;
import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.measurement.zzqu;
import com.google.android.gms.internal.measurement.zzrd;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import clock.Clock;
import app.measurement.Checks;
import app.pkginfo.AppUtils;
import app.time.ApiExceptions;

public final class UploadController implements ServiceProvider {
    public static volatile UploadController instance;
    public EventDatabase database;
    public CollectionStarter appCallbacks;
    public PlayStoreChecker dispatcher;
    public ConditionalStore appSettings;
    public QueueManager queueManager;
    public boolean fetching;
    public String activeAppId;
    public FileChannel fileChannel;
    public boolean uploading;
    public boolean processing;
    public FileLock fileLock;
    public ArrayList pendingTasks;
    public ArrayList pendingRecords;
    public EventProcessor eventProcessor;
    public boolean initialized = false;
    public final ControllerCallback controllerCallback = new ControllerCallback(this);
    public final MeasurementService app;
    public long lastEventRowId;
    public final ClockHelper clockHelper;
    public final EventUtils bundleCodec;
    public final NetworkChecker networkChecker;
    public final AppConfig appConfig;
    public final HashMap appConfigs;
    public final HashMap appInstanceCache;

    /**
     * True when raw_events holds at least one row or the database reports a non-empty pending app
     * id. Must run on the worker thread after initialization.
     */
    public final boolean hasStoredData() {
        this.getDatabase().checkOnWorkerThread();
        this.checkInitialized();
        EventDatabase rawEventsDb = this.database;
        ensureInitialized(rawEventsDb);
        if (rawEventsDb.getLong("select count(1) > 0 from raw_events", null) != 0L) {
            return true;
        }
        EventDatabase db = this.database;
        ensureInitialized(db);
        if (!TextUtils.isEmpty(db.getPendingAppId())) {
            return true;
        }
        return false;
    }

    /**
     * Loads or creates the stored app record, applies the request's fields and consent, and writes
     * it back only when some field changed.
     */
    public final AppRecord prepareAppRecord(RequestState request) {
        ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
        this.getDatabase().checkOnWorkerThread();
        this.checkInitialized();
        Checks.checkNotNull(request);
        Checks.checkNotEmpty(request.appId);
        // An empty region leaves any earlier cache entry for this app id in place. A non-empty one
        // replaces it.
        if (!request.region.isEmpty()) {
            this.appInstanceCache.put(request.appId, new Stopwatch(this, request.region));
        }

        EventDatabase databaseHelper = this.database;
        ensureInitialized(databaseHelper);
        AppRecord appRecord = databaseHelper.getApp(request.appId);
        // Stored consent is intersected with the consent parsed from the request's source id, and
        // every grant check below uses the result.
        ConsentSettings requestedConsent = this.getConsentSettings(request.appId).intersect(ConsentSettings.fromString(100, request.sourceId));
        ConsentType adType = ConsentType.AD_STORAGE;
        String resettableId;
        if (requestedConsent.isGranted(adType)) {
            resettableId = this.appSettings.getMeasurementId(request.appId, request.consentEnabled);
        } else {
            // Without ad storage consent the id is empty. It is then neither stored on a new
            // record nor compared against an existing one.
            resettableId = "";
        }
        block: {
            if (appRecord == null) {
                appRecord = new AppRecord(this.app, request.appId);
                if (requestedConsent.isGranted(analyticsType)) {
                    appRecord.setAppVersion(this.generateRandomId(requestedConsent));
                }
                if (requestedConsent.isGranted(adType)) {
                    appRecord.setLocale(resettableId);
                }
            } else {
                if (requestedConsent.isGranted(adType) && resettableId != null) {
                    appRecord.controller.getDatabase().checkOnWorkerThread();
                    // The id is compared against the value kept in locale, so an unchanged id
                    // takes the fill path below instead.
                    if (!resettableId.equals(appRecord.locale)) {
                        appRecord.setLocale(resettableId);
                        if (request.consentEnabled) {
                            ConditionalStore conditionStore = this.appSettings;
                            String appId = request.appId;
                            // Regeneration is skipped only when the ad id info's first value
                            // equals this constant.
                            if (!"00000000-0000-0000-0000-000000000000"
                                    .equals((requestedConsent.isGranted(adType) ? conditionStore.getAdIdInfo(appId) : new Pair<>("", Boolean.FALSE)).first)) {
                                appRecord.setAppVersion(this.generateRandomId(requestedConsent));
                                EventDatabase idDb = this.database;
                                ensureInitialized(idDb);
                                if (idDb.getUserAttribute(request.appId, "_id") != null) {
                                    EventDatabase lairDb = this.database;
                                    ensureInitialized(lairDb);
                                    // "_lair" is written once, with value 1, and only for apps
                                    // that already have an "_id" user attribute.
                                    if (lairDb.getUserAttribute(request.appId, "_lair") == null) {
                                        long timeInMillis = System.currentTimeMillis();
                                        UserEvent lairEvent = new UserEvent(request.appId, "auto", "_lair", timeInMillis, 1L);
                                        EventDatabase writeDb = this.database;
                                        ensureInitialized(writeDb);
                                        writeDb.setUserAttribute(lairEvent);
                                    }
                                }
                            }
                        }
                        // Leaving the block skips the empty-app-version fill below, because the
                        // version was either just regenerated or deliberately kept.
                        break block;
                    }
                }
                // Reached for existing records whose id did not change or that lack ad consent. It
                // only fills a missing app version.
                if (TextUtils.isEmpty(appRecord.getAppVersion()) && requestedConsent.isGranted(analyticsType)) {
                    appRecord.setAppVersion(this.generateRandomId(requestedConsent));
                }
            }
        }

        appRecord.setAppInstanceId(request.appName);
        appRecord.setUserId(request.fingerprint);
        if (!TextUtils.isEmpty(request.appStore)) {
            appRecord.setFirebaseInstanceId(request.appStore);
        }
        // Zero means the request carries no value, so the stored offset is kept.
        long lLong = request.firstInstallTime;
        if (lLong != 0L) {
            appRecord.setLastEventOffset(lLong);
        }
        if (!TextUtils.isEmpty(request.appVersion)) {
            appRecord.setConditionalName(request.appVersion);
        }
        appRecord.setLastEventTime(request.installTime);
        String instanceId = request.instanceId;
        if (instanceId != null) {
            appRecord.setAppId(instanceId);
        }
        appRecord.setInstallTime(request.lastLaunchTime);
        appRecord.setMeasurementEnabled(request.adsEnabled);
        if (!TextUtils.isEmpty(request.gmpAppId)) {
            appRecord.setReferrer(request.gmpAppId);
        }
        boolean consentEnabled = request.consentEnabled;
        appRecord.controller.getDatabase().checkOnWorkerThread();
        // Each tracked field ORs its change into dirty before being overwritten, so one update
        // covers every change. Assigning first would hide the change.
        appRecord.dirty |= appRecord.inProgress != consentEnabled;
        appRecord.inProgress = consentEnabled;

        Boolean defaultConsent = request.defaultConsent;
        appRecord.controller.getDatabase().checkOnWorkerThread();
        appRecord.dirty |= !ApiExceptions.equal(appRecord.optOut, defaultConsent);
        // Null is accepted here and stored as is.
        appRecord.optOut = defaultConsent;
        appRecord.setLastSessionStart(request.sessionTimeout);
        zzqu.zzc();
        if (this.getAppCatalog().getBoolean(null, FlagRegistry.sessionStitchingFirstOpenFix)
                || this.getAppCatalog().getBoolean(request.appId, FlagRegistry.sessionStitchingTokenEnabled)) {
            String appType = request.appType;
            appRecord.controller.getDatabase().checkOnWorkerThread();
            appRecord.dirty |= !ApiExceptions.equal(appRecord.originalAppId, appType);
            appRecord.originalAppId = appType;
        }
        zzop.zzc();
        if (this.getAppCatalog().getBoolean(null, FlagRegistry.storeSafelist)) {
            appRecord.setUserProperties(request.eventFilters);
        } else {
            zzop.zzc();
            // With the safelist flag off, the stored list is cleared only when this second flag is
            // on. Otherwise it is left unchanged.
            if (this.getAppCatalog().getBoolean(null, FlagRegistry.storeNullSafelist)) {
                appRecord.setUserProperties(null);
            }
        }
        zzrd.zzc();
        if (this.getAppCatalog().getBoolean(null, FlagRegistry.sgtmService)) {
            boolean requiresConsent = request.requiresConsent;
            appRecord.controller.getDatabase().checkOnWorkerThread();
            appRecord.dirty |= appRecord.hasPendingChanges != requiresConsent;
            appRecord.hasPendingChanges = requiresConsent;
        }
        zzpz.zzc();
        if (this.getAppCatalog().getBoolean(null, FlagRegistry.collectionServiceLogTargetApiVersion)) {
            long lastUpdated = request.lastUpdated;
            appRecord.controller.getDatabase().checkOnWorkerThread();
            appRecord.dirty |= appRecord.eventCount != lastUpdated;
            appRecord.eventCount = lastUpdated;
        }

        appRecord.controller.getDatabase().checkOnWorkerThread();
        // Unchanged records skip the database write.
        if (appRecord.dirty) {
            EventDatabase updateDb = this.database;
            ensureInitialized(updateDb);
            updateDb.updateApp(appRecord);
        }
        return appRecord;
    }

    // Cached per app id; otherwise read from consent_settings, defaulting to "G1".
    public final ConsentSettings getConsentSettings(String appId) {
        ConsentSettings defaultSettings = ConsentSettings.DEFAULT;
        this.getDatabase().checkOnWorkerThread();
        this.checkInitialized();
        ConsentSettings settings = (ConsentSettings) this.appConfigs.get(appId);
        if (settings == null) {
            EventDatabase db = this.database;
            ensureInitialized(db);
            Checks.checkNotNull(appId);
            db.checkOnWorkerThread();
            db.checkReady();
            String[] selectionArgs = {appId};
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            Cursor cursor = null;
            String consentState;
            try {
                cursor = sqLiteDatabase.rawQuery("select consent_state from consent_settings where app_id=? limit 1;",
                        selectionArgs);
                if (cursor.moveToFirst()) {
                    consentState = cursor.getString(0);
                } else {
                    consentState = "G1";
                }
            } catch (SQLiteException e) {
                ((MeasurementService) db.service).getClock().errorLog
                        .log("select consent_state from consent_settings where app_id=? limit 1;",
                        "Database error", e);
                // The error is logged, then rethrown so callers see the failure. The finally block
                // still closes the cursor.
                throw e;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            settings = ConsentSettings.fromString(100, consentState);
            // Caching the parsed result means later calls for this app id skip the query.
            this.setConsentSettings(appId, settings);
        }
        return settings;
    }

    public UploadController(AppContext appContext) {
        this.app = MeasurementService.getInstance(appContext.appContext, null, null);
        // Starts at -1 before any row id is known.
        this.lastEventRowId = -1L;
        this.clockHelper = new ClockHelper(this);
        EventUtils bundle = new EventUtils(this);
        // Each helper is initialized before being published in its final field.
        bundle.initialize();
        this.bundleCodec = bundle;
        NetworkChecker netChecker = new NetworkChecker(this);
        netChecker.initialize();
        this.networkChecker = netChecker;
        AppConfig config = new AppConfig(this);
        config.initialize();
        this.appConfig = config;
        this.appConfigs = new HashMap();
        this.appInstanceCache = new HashMap();
        // Remaining setup is posted to the worker thread rather than run in the constructor.
        this.getDatabase().post(new MeasurementTask2(8, this, appContext));
    }

    /**
     * Removes only the first param whose name equals key. Records without it are left unchanged.
     */
    public static final void removeParam(zzfs record, String key) {
        List params = record.zzp();
        for (int index = 0; index < params.size(); index++) {
            if (key.equals(((zzfx) params.get(index)).zzg())) {
                record.zzh(index);
                return;
            }
        }
    }

    // Adds "_err" and "_ev" params unless an "_err" param is already present.
    public static final void addErrorParams(zzfs record, int code, String name) {
        List params = record.zzp();
        for (int index = 0; index < params.size(); index++) {
            if ("_err".equals(((zzfx) params.get(index)).zzg())) {
                return;
            }
        }
        zzfw param = zzfx.zze();
        param.zzj("_err");
        param.zzi(Long.valueOf(code));
        zzfx errParam = (zzfx) param.zzaD();
        param = zzfx.zze();
        param.zzj("_ev");
        param.zzk(name);
        zzfx nameParam = (zzfx) param.zzaD();
        // "_err" is appended before "_ev".
        record.zzf(errParam);
        record.zzf(nameParam);
    }

    public static final boolean hasAppId(RequestState state) {
        return !TextUtils.isEmpty(state.appName) || !TextUtils.isEmpty(state.fingerprint);
    }

    public static UploadController getInstance(Context context) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(context.getApplicationContext());
        // Double-checked locking. The field is volatile, so other threads see a fully constructed
        // instance.
        if (instance == null) {
            synchronized (UploadController.class) {
                if (instance == null) {
                    AppContext appContext = new AppContext(context);
                    instance = new UploadController(appContext);
                }
            }
        }
        return instance;
    }

    @Override
    public final Clock getExecutor() {
        MeasurementService service = this.app;
        Checks.checkNotNull(service);
        return service.clock;
    }

    /**
     * Guards worker-thread entry points. Calling before initialization throws.
     */
    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    @Override
    public final AppUtils getSettings() {
        throw null;
    }

    @Override
    public final AppLogger getClock() {
        MeasurementService service = this.app;
        Checks.checkNotNull(service);
        return service.getClock();
    }

    @Override
    public final Context getContext() {
        return this.app.context;
    }

    @Override
    public final AnalyticsConfig getDatabase() {
        MeasurementService service = this.app;
        Checks.checkNotNull(service);
        return service.getDatabase();
    }

    public final EventLogger getRandomSource() {
        MeasurementService service = this.app;
        Checks.checkNotNull(service);
        return service.getRandomSource();
    }

    // When start's "_sc" equals end's "_pc", start's positive "_et" is added to end's and start gets "_fr" = 1.
    public final boolean mergeEngagementTime(zzfs start, zzfs end) {
        Checks.checkArgument("_e".equals(start.zzo()));
        ensureInitialized(bundleCodec);
        zzfx startEngagement = EventUtils.findParam((zzft) start.zzaD(), "_sc");
        String endSessionId = null;
        String startSessionId = startEngagement == null ? null : startEngagement.zzh();
        ensureInitialized(bundleCodec);
        zzfx endSession = EventUtils.findParam((zzft) end.zzaD(), "_pc");
        if (endSession != null) {
            endSessionId = endSession.zzh();
        }
        // A missing "_pc" or a mismatch, including a missing "_sc", returns false and leaves both
        // events unchanged.
        if (endSessionId == null || !endSessionId.equals(startSessionId)) {
            return false;
        }
        Checks.checkArgument("_e".equals(start.zzo()));
        ensureInitialized(bundleCodec);
        zzfx engagement = EventUtils.findParam((zzft) start.zzaD(), "_et");
        // Example: start "_et" 1200 and end "_et" 300 give end "_et" 1500. A non-positive end
        // value is ignored, so start 1200 with end 0 gives 1200.
        if (engagement != null && engagement.zzw() && engagement.zzd() > 0L) {
            long timeElapsed = engagement.zzd();
            ensureInitialized(bundleCodec);
            zzfx endEngagement = EventUtils.findParam((zzft) end.zzaD(), "_et");
            if (endEngagement != null && endEngagement.zzd() > 0L) {
                timeElapsed += endEngagement.zzd();
            }
            ensureInitialized(bundleCodec);
            EventUtils.setParam(end, "_et", timeElapsed);
            ensureInitialized(bundleCodec);
            EventUtils.setParam(start, "_fr", 1L);
        }
        // Matching ids return true even when start has no positive "_et" and nothing was merged.
        return true;
    }

    public final BaseActivity getAppCatalog() {
        MeasurementService service = this.app;
        Checks.checkNotNull(service);
        return service.config;
    }

    public final EventDatabase getDatabase2() {
        EventDatabase db = this.database;
        ensureInitialized(db);
        return db;
    }

    public final CollectionStarter getNetworkReceiver() {
        CollectionStarter receiver = this.appCallbacks;
        // Calling while the receiver is unset throws rather than returning null.
        if (receiver == null) {
            throw new IllegalStateException("Network broadcast receiver not created");
        }
        return receiver;
    }

    public final EventUtils getEventHelper() {
        EventUtils eventUtils = this.bundleCodec;
        ensureInitialized(eventUtils);
        return eventUtils;
    }

    // Random 128-bit id as 32 hex digits; only with analytics storage consent.
    public final String generateRandomId(ConsentSettings consentSettings) {
        if (!consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
            return null;
        }
        // 16 bytes give 128 bits. Sign 1 keeps the number non-negative, and %032x pads with
        // leading zeros, so the result is always 32 lowercase hex digits even when the top bytes
        // are zero.
        byte[] randomBytes = new byte[16];
        this.getRandomSource().getSecureRandom().nextBytes(randomBytes);
        return String.format(Locale.US, "%032x", new BigInteger(1, randomBytes));
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The cast is unchecked, so T is
     * never verified at run time.
     */
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
