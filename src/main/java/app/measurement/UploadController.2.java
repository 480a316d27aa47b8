package app.measurement;

import support.AppContext;
import support.Cache;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.internal.measurement.zzfs;
import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.internal.measurement.zzfx;
import api.client.Preconditions;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UploadController implements ServiceProvider {
    public static volatile UploadController instance;

    public EventDatabase database;

    public ConditionalStore appSettings;

    public TelemetryController telemetryController;

    public boolean fetchPending;

    public long backoffUntil;

    public int attemptCount;

    public boolean fetching;

    public String lastAppId;

    public FileLock fileLock;

    public ArrayList pendingEvents;

    public final ConfigService configs;
    public final Hasher bundleCodec;
    public final NetworkChecker contextHolder;
    public final ResolveBase appConfig;
    public final HashMap appConfigs;

    public final void fetchConfig(ClientMetadata app) {
        Cache cache;
        getAnalyticsConfig().assertOnWorkerThread();
        // A 204 counts as success in onConfigFetched, so this path stores an empty config and
        // records a fetch time without any network call.
        if (TextUtils.isEmpty(app.getAppInstanceId()) && TextUtils.isEmpty(app.getUserId())) {
            // Nothing to fetch for: treat it as an empty (204) response
            String packageName = app.getPackageName();
            Preconditions.checkNotEmpty(packageName);
            onConfigFetched(packageName, 204, null, null, null);
            return;
        }
        ServiceHolder.ChoosePresenter configComponent = this.configs;
        Uri.Builder builder = new Uri.Builder();
        String appInstanceId = app.getAppInstanceId();
        // The app instance id takes precedence over the user id in the config path. The check
        // above guarantees at least one of them is non-empty.
        String userId = !TextUtils.isEmpty(appInstanceId) ? appInstanceId : app.getUserId();
        ConfigEntry schemeEntry = FlagRegistry.configUrlScheme;
        builder.scheme((String) schemeEntry.getValue(null)).encodedAuthority((String) FlagRegistry.configUrlAuthority.getValue(null)).path("config/app/" + userId).appendQueryParameter("platform", "android");
        ((ServiceContainer) configComponent.serviceContainer).settings.getGmpVersion();
        builder.appendQueryParameter("gmp_version", String.valueOf(79000L));
        builder.appendQueryParameter("runtime_version", "0");
        String uri = builder.build().toString();
        try {
            String packageName = app.getPackageName();
            Preconditions.checkNotEmpty(packageName);
            URL url = new URL(uri);
            getLogger().verbose.logWithArg(packageName, "Fetching remote configuration");
            ResolveBase resolver = this.appConfig;
            checkInitialized(resolver);
            zzff storedConfig = resolver.getStoredConfig(packageName);
            ResolveBase resolver2 = this.appConfig;
            checkInitialized(resolver2);
            resolver2.assertOnWorkerThread();
            String lastModified = (String) resolver2.lastModifiedByApp.getOrDefault(packageName, null);
            // Conditional headers are sent only when a config is already stored. Otherwise the
            // server must return a full body, since a 304 would leave nothing to use.
            if (storedConfig != null) {
                cache = null;
                if (!TextUtils.isEmpty(lastModified)) {
                    cache = new Cache();
                    cache.put("If-Modified-Since", lastModified);
                }
                ResolveBase resolver3 = this.appConfig;
                checkInitialized(resolver3);
                resolver3.assertOnWorkerThread();
                String etag = (String) resolver3.etagByApp.getOrDefault(packageName, null);
                if (!TextUtils.isEmpty(etag)) {
                    if (cache == null) {
                        cache = new Cache();
                    }
                    cache.put("If-None-Match", etag);
                }
            } else {
                cache = null;
            }
            // This flag is cleared only in the finally block of onConfigFetched. If the URL fails
            // to parse below, no task is dispatched and the flag keeps its previous value.
            this.fetching = true;
            NetworkChecker network = this.contextHolder;
            checkInitialized(network);
            EventSink2 sink = new EventSink2(this);
            network.assertOnWorkerThread();
            network.assertInitialized();
            ((ServiceContainer) network.serviceContainer).getWorker().executeNetworkTask(new HttpUploadTask(network, packageName, url, null, cache, sink));
        } catch (MalformedURLException e) {
            // Nothing is fetched and onConfigFetched is not called on this path.
            getLogger().error.logWithArgs(AppRecord.wrapAppId(app.getPackageName()), "Failed to parse config URL. Not fetching. appId", uri);
        }
    }

    public final void processAppEvent(AdUnitEvent event, String packageName) {
        EventDatabase db = this.database;
        checkInitialized(db);
        ClientMetadata app = db.getApp(packageName);
        if (app == null || TextUtils.isEmpty(app.getConditionalName())) {
            getLogger().debug.logWithArg(packageName, "No app data available; dropping event");
        } else {
            Boolean versionMatches = isAppVersionMatching(app);
            // A null result means the version could not be checked, not a mismatch. The event is
            // still processed, and the warning is skipped for "_ui".
            if (versionMatches == null) {
                if (!"_ui".equals(event.name)) {
                    getLogger().warning.logWithArg(AppRecord.wrapAppId(packageName), "Could not find package. appId");
                }
            } else if (!versionMatches) {
                getLogger().error.logWithArg(AppRecord.wrapAppId(packageName), "App version does not match; dropping event. appId");
                return;
            }
            String appInstanceId = app.getAppInstanceId();
            String conditionalName = app.getConditionalName();
            long lastEventTime = app.getLastEventTime();
            app.controller.getWorker().assertOnWorkerThread();
            String recordAppId = app.appId;
            app.controller.getWorker().assertOnWorkerThread();
            long lastEventOffset = app.lastEventOffset;
            app.controller.getWorker().assertOnWorkerThread();
            long installTime = app.installTime;
            app.controller.getWorker().assertOnWorkerThread();
            boolean measurementEnabled = app.measurementEnabled;
            String firebaseInstanceId = app.getFirebaseInstanceId();
            app.controller.getWorker().assertOnWorkerThread();
            app.controller.getWorker().assertOnWorkerThread();
            boolean inProgress = app.inProgress;
            String userId = app.getUserId();
            app.controller.getWorker().assertOnWorkerThread();
            Boolean optOut = app.optOut;
            app.controller.getWorker().assertOnWorkerThread();
            long lastSessionStart = app.lastSessionStart;
            app.controller.getWorker().assertOnWorkerThread();
            ArrayList userProperties = app.userProperties;
            ClientConfigEntry cdp = getConsentSettings(packageName);
            String consentValue = cdp.serialize();
            app.controller.getWorker().assertOnWorkerThread();
            boolean hasPendingChanges = app.hasPendingChanges;
            app.controller.getWorker().assertOnWorkerThread();
            long eventCount = app.eventCount;
            logEventWithDefaults(event, new RequestState(packageName, appInstanceId, conditionalName, lastEventTime, recordAppId, lastEventOffset, installTime, null, measurementEnabled, false, firebaseInstanceId, 0L, 0, inProgress, false, userId, optOut, lastSessionStart, userProperties, consentValue, "", null, hasPendingChanges, eventCount));
        }
    }

    public final void logEventWithDefaults(AdUnitEvent event, RequestState state) {
        Bundle eventParams;
        Preconditions.checkNotNull(state.appId);
        EventRecord record = EventRecord.fromEvent(event);
        EventManager eventManager = getEventManager();
        Bundle params = record.params;
        EventDatabase db = this.database;
        checkInitialized(db);
        String appId = state.appId;
        Cursor cursor = null;
        db.assertOnWorkerThread();
        db.assertInitialized();

        try {
            cursor = db.getDatabase().rawQuery("select parameters from default_event_params where app_id=?", new String[]{appId});
            // With no stored row the event proceeds without default parameters.
            if (!cursor.moveToFirst()) {
                ((ServiceContainer) db.serviceContainer).getLogger().verbose.logMessage("Default event parameters not found");
                eventParams = null;
            } else {
                byte[] blob = cursor.getBlob(0);
                zzft defaultParams;
                try {
                    // A blob that cannot be parsed is logged and treated as no defaults, so the
                    // event is still dispatched without them.
                    defaultParams = (zzft) ((zzfs) Hasher.mergeFrom(zzft.zze(), blob)).zzaD();
                } catch (IOException e) {
                    ((ServiceContainer) db.serviceContainer).getLogger().error.logWithArgs(AppRecord.wrapAppId(appId), "Failed to retrieve default event parameters. appId", e);
                    defaultParams = null;
                }
                if (defaultParams == null) {
                    eventParams = null;
                } else {
                    db.owner.getCodec();
                    List list = defaultParams.zzi();
                    eventParams = new Bundle();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        zzfx param = (zzfx) it.next();
                        String paramName = param.zzg();
                        // The checks run in order double, float, string, long, and the first one
                        // that matches wins. A parameter matching none of them is silently left
                        // out.
                        if (param.zzu()) {
                            eventParams.putDouble(paramName, param.zza());
                        } else if (param.zzv()) {
                            eventParams.putFloat(paramName, param.zzb());
                        } else if (param.zzy()) {
                            eventParams.putString(paramName, param.zzh());
                        } else if (param.zzw()) {
                            eventParams.putLong(paramName, param.zzd());
                        }
                    }
                }
            }
        } catch (SQLiteException e) {
            ((ServiceContainer) db.serviceContainer).getLogger().error.logWithArg(e, "Error selecting default event parameters");
            eventParams = null;
        } finally {
            // The cursor is closed on every path, including the SQLiteException path.
            if (cursor != null) {
                cursor.close();
            }
        }

        eventManager.mergeDefaultParams(params, eventParams);
        EventManager eventManager2 = getEventManager();
        BaseActivity catalog = getAppCatalog();
        String appId2 = state.appId;
        catalog.getClass();
        // The parameter limit comes from the maxEventParameters flag, with 25 and 100 passed as
        // bounds. Trimming runs after the defaults are merged, so the merged parameters count
        // toward the limit.
        eventManager2.trimParams(record, catalog.getClampedIntValue(appId2, FlagRegistry.maxEventParameters, 25, 100));
        AdUnitEvent finalEvent = record.toEvent();
        // A campaign event from referrer API v2 with a gclid first stores that gclid as the
        // "_lgclid" user attribute. The event itself is then dispatched as usual.
        if ("_cmp".equals(finalEvent.name) && "referrer API v2".equals(finalEvent.params.bundle.getString("_cis"))) {
            String string = finalEvent.params.bundle.getString("gclid");
            if (!TextUtils.isEmpty(string)) {
                handleAttribute(new UserAttributeParcel(finalEvent.timestamp, string, "_lgclid", "auto"), state);
            }
        }
        dispatchEvent(finalEvent, state);
    }

    public final void onConfigFetched(String appId, int configState, Throwable exception, byte[] configData, Map headers) {
        getAnalyticsConfig().assertOnWorkerThread();
        checkStarted();
        Preconditions.checkNotNull(appId);
        try {
            // A null body is replaced by an empty array. This way the logged size is 0 and a 200
            // or 204 stores zero bytes rather than null.
            if (configData == null) {
                configData = new byte[0];
            }
            AppLogger verboseLogger = getLogger().verbose;
            int size = configData.length;
            verboseLogger.logWithArg(size, "onConfigFetched. Response size");
            EventDatabase database = this.database;
            checkInitialized(database);
            // All app and config writes for this response commit together. An exception skips
            // setTransactionSuccessful, so endTransaction rolls them back.
            database.beginTransaction();
            try {
                EventDatabase database2 = this.database;
                checkInitialized(database2);
                ClientMetadata app = database2.getApp(appId);
                // 200, 204 and 304 without an exception count as a successful fetch
                boolean succeeded = (configState == 200 || configState == 204 || configState == 304) && exception == null;
                // A missing app stores nothing, but the empty transaction still commits and the
                // fetching flag is still reset.
                if (app == null) {
                    getLogger().warning.logWithArg(AppRecord.wrapAppId(appId), "App does not exist in onConfigFetched. appId");
                } else if (succeeded || configState == 404) {
                    String etag = null;
                    List lastModifiedHeaders = headers != null ? (List) headers.get("Last-Modified") : null;
                    String lastModified = (lastModifiedHeaders == null || lastModifiedHeaders.isEmpty()) ? null : (String) lastModifiedHeaders.get(0);
                    List etagHeaders = headers != null ? (List) headers.get("ETag") : null;
                    if (etagHeaders != null && !etagHeaders.isEmpty()) {
                        etag = (String) etagHeaders.get(0);
                    }
                    // A 304 or 404 never overwrites a config that is already stored. When none is
                    // stored, a null config is written so later lookups find an entry. Only 200
                    // and 204 replace the stored bytes and validators.
                    if (configState == 404 || configState == 304) {
                        ResolveBase resolveBase = this.appConfig;
                        checkInitialized(resolveBase);
                        if (resolveBase.getStoredConfig(appId) == null) {
                            ResolveBase resolveBase2 = this.appConfig;
                            checkInitialized(resolveBase2);
                            resolveBase2.storeConfig(null, appId, null, null);
                        }
                    } else {
                        ResolveBase resolveBase = this.appConfig;
                        checkInitialized(resolveBase);
                        resolveBase.storeConfig(configData, appId, lastModified, etag);
                    }
                    ((AppContext) getAppContext()).getClass();
                    app.setLastConfigFetchTime(System.currentTimeMillis());
                    EventDatabase database3 = this.database;
                    checkInitialized(database3);
                    database3.updateApp(app);
                    if (configState == 404) {
                        getLogger().info.logWithArg(appId, "Config not found. Using empty config. appId");
                    } else {
                        getLogger().verbose.logWithArgs(configState, "Successfully fetched config. Got network response. code, size", size);
                    }
                    NetworkChecker netOps = this.contextHolder;
                    checkInitialized(netOps);
                    // Events are uploaded at once only when the network is up and there is stored
                    // data. Otherwise the next upload is scheduled.
                    if (netOps.isNetworkConnected() && hasStoredData()) {
                        uploadEvents();
                    } else {
                        scheduleUpload();
                    }
                } else {
                    ((AppContext) getAppContext()).getClass();
                    long now = System.currentTimeMillis();
                    app.controller.getWorker().assertOnWorkerThread();
                    // backoffMs holds the time of the last failed fetch. The app is marked dirty
                    // only when that value actually changes.
                    app.dirty |= app.backoffMs != now;
                    app.backoffMs = now;
                    EventDatabase database4 = this.database;
                    checkInitialized(database4);
                    database4.updateApp(app);
                    getLogger().verbose.logWithArgs(configState, "Fetching config failed. code, error", exception);
                    ResolveBase resolveBase = this.appConfig;
                    checkInitialized(resolveBase);
                    resolveBase.assertOnWorkerThread();
                    // Only the Last-Modified validator is cleared after a failure, so the next
                    // fetch sends no If-Modified-Since header. The stored ETag is left in place
                    // and can still go out as If-None-Match.
                    resolveBase.lastModifiedByApp.put(appId, null);
                    PreferenceLongValue preferenceLongValue = this.appSettings.lastConfigFailureTime;
                    ((AppContext) getAppContext()).getClass();
                    preferenceLongValue.set(System.currentTimeMillis());
                    // A 503 or 429 also records a rate-limit time, on top of the general failure
                    // time set just above.
                    if (configState == 503 || configState == 429) {
                        PreferenceLongValue preferenceLongValue2 = this.appSettings.lastRateLimitTime;
                        ((AppContext) getAppContext()).getClass();
                        preferenceLongValue2.set(System.currentTimeMillis());
                    }
                    scheduleUpload();
                }
                EventDatabase database5 = this.database;
                checkInitialized(database5);
                database5.setTransactionSuccessful();
            } finally {
                EventDatabase database6 = this.database;
                checkInitialized(database6);
                database6.endTransaction();
            }
        } finally {
            // This runs on every exit, including exceptions and the missing-app case, so a new
            // fetch is never blocked by a stale flag.
            this.fetching = false;
            stopUploadingServices();
        }
    }
}
