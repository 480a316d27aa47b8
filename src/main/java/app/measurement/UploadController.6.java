package app.measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import api.client.Preconditions;
import app.rx.ObjectHolder;
import app.upload.UploadManager;
import com.google.android.gms.internal.measurement.zzga;
import com.google.android.gms.internal.measurement.zzgb;
import com.google.android.gms.internal.measurement.zzgc;
import com.google.android.gms.internal.measurement.zzgd;
import com.google.android.gms.internal.measurement.zzqu;
import common.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public final class UploadController implements ServiceProvider {

    public EventDatabase database;
    public ConditionalStore appSettings;
    public ServiceComponent serviceComponent;
    public long backoffUntil;
    public int attemptCount;
    public int batchIndex;
    public String lastAppId;
    public boolean dbOpened;
    public boolean fileLockHeld;
    public FileLock fileLock;
    public ArrayList pendingEvents;
    public final MeasurementContext app;
    public long lastEventRowId;
    public final EndpointConfig configs;
    public final Hasher bundleCodec;
    public final NetworkClient contextHolder;
    public final ClientStore appConfig;
    public final HashMap appConfigs;
    public final HashMap appInstanceCache;

    /**
     * Uploads the next batch of queued bundles for one app, or refreshes an expired app config
     * when nothing is queued.
     */
    public final void uploadData() {
        ConsentType adStorage = ConsentType.AD_STORAGE;
        getConfig().checkOnWorkerThread();
        ensureInitialized();
        // The finally block clears this flag and stops services on every path, including the early
        // returns and thrown exceptions.
        this.fileLockHeld = true;
        try {
            app.getClass();
            Boolean useService = app.getServiceState().shouldUseService();
            if (useService == null) {
                getLogger().warning().log("Upload data called on the client side before use of service was decided");
                return;
            }
            if (useService) {
                getLogger().error().log("Upload called in the client side when service should be used");
                return;
            }
            if (this.backoffUntil > 0L) {
                scheduleUpload();
                return;
            }
            getConfig().checkOnWorkerThread();
            // pendingEvents is set below when a batch is handed to the network task. While it is
            // non-null, any further upload request is dropped.
            if (this.pendingEvents != null) {
                getLogger().verbose().log("Uploading requested multiple times");
                return;
            }
            NetworkClient networkClient = this.contextHolder;
            checkInitialized(networkClient);
            if (!networkClient.isNetworkConnected()) {
                getLogger().verbose().log("Network not connected, ignoring upload request");
                scheduleUpload();
                return;
            }
            long now = ((AppContext) getDatabase()).currentTimeMillis();
            int maxIterations = getAppCatalog().getInt(null, FlagRegistry.maxBundlesPerIteration);
            getAppCatalog();
            // The cutoff is in milliseconds, like now. For example, now 10,000,000 and a cache
            // time of 3,600,000 give a cutoff of 6,400,000.
            long rawEventsCutoff = now - (Long) FlagRegistry.configCacheTime.get(null);
            // Bundling stops after maxIterations passes or as soon as bundleRawEvents returns
            // false. With maxIterations of 0 or less, no bundling happens.
            for (int iteration = 0; iteration < maxIterations && bundleRawEvents(rawEventsCutoff); iteration++) {
            }
            long lastAttempt = this.appSettings.lastUploadAttemptTime.get();
            if (lastAttempt != 0L) {
                getLogger().debug().logValue(Math.abs(now - lastAttempt), "Uploading events. Elapsed time since last upload attempt (ms)");
            }
            EventDatabase eventDatabase = this.database;
            checkInitialized(eventDatabase);
            String appId = eventDatabase.nextQueuedAppId();
            // An empty app ID means no bundles are queued, so this call refreshes at most one
            // expired config instead of uploading.
            if (TextUtils.isEmpty(appId)) {
                // Nothing queued: refresh the config of an app whose config has expired.
                this.lastEventRowId = -1L;
                EventDatabase eventDatabase2 = this.database;
                checkInitialized(eventDatabase2);
                getAppCatalog();
                long configCutoff = now - (Long) FlagRegistry.configCacheTime.get(null);
                eventDatabase2.checkOnWorkerThread();
                eventDatabase2.checkInitialized();
                String expiredAppId;
                Cursor cursor2 = null;
                try {
                    // Only one app is picked per call: one that has raw events and a config older
                    // than the cutoff. Apps are ordered by failed_config_fetch_time.
                    cursor2 = eventDatabase2.getWritableDatabase().rawQuery("select app_id from apps where app_id in (select distinct app_id from raw_events) and config_fetched_time < ? order by failed_config_fetch_time limit 1;", new String[]{String.valueOf(configCutoff)});
                    if (cursor2.moveToFirst()) {
                        expiredAppId = cursor2.getString(0);
                    } else {
                        ((MeasurementContext) eventDatabase2.context).getLogger().verbose().log("No expired configs for apps with pending events");
                        expiredAppId = null;
                    }
                } catch (SQLiteException e) {
                    ((MeasurementContext) eventDatabase2.context).getLogger().error().logValue(e, "Error selecting expired configs");
                    expiredAppId = null;
                } finally {
                    if (cursor2 != null) {
                        cursor2.close();
                    }
                }
                if (!TextUtils.isEmpty(expiredAppId)) {
                    EventDatabase eventDatabase3 = this.database;
                    checkInitialized(eventDatabase3);
                    ConfigEntryHolder appInfo = eventDatabase3.getApp(expiredAppId);
                    if (appInfo != null) {
                        fetchConfig(appInfo);
                    }
                }
                return;
            }
            // The newest raw event rowid is read once and then kept. It stays -1 if raw_events is
            // empty or the query fails.
            if (this.lastEventRowId == -1L) {
                EventDatabase eventDatabase4 = this.database;
                checkInitialized(eventDatabase4);
                long lastRowId = -1L;
                Cursor cursor3 = null;
                try {
                    cursor3 = eventDatabase4.getWritableDatabase().rawQuery("select rowid from raw_events order by rowid desc limit 1;", null);
                    if (cursor3.moveToFirst()) {
                        lastRowId = cursor3.getLong(0);
                    }
                } catch (SQLiteException e) {
                    ((MeasurementContext) eventDatabase4.context).getLogger().error().logValue(e, "Error querying raw events");
                } finally {
                    if (cursor3 != null) {
                        cursor3.close();
                    }
                }
                this.lastEventRowId = lastRowId;
            }
            int maxQueued = getAppCatalog().getInt(appId, FlagRegistry.maxQueuedBundles);
            int max = Math.max(0, getAppCatalog().getInt(appId, FlagRegistry.maxBatchSize));
            EventDatabase eventDatabase5 = this.database;
            checkInitialized(eventDatabase5);
            eventDatabase5.checkOnWorkerThread();
            eventDatabase5.checkInitialized();
            // A zero or negative flag value throws IllegalArgumentException here. Math.max above
            // turns a negative max into 0, so it fails this check too. The outer finally still
            // runs.
            Preconditions.checkArgument(maxQueued > 0);
            Preconditions.checkArgument(max > 0);
            Preconditions.checkNotEmpty(appId);
            List arrayList;
            Cursor query = null;
            try {
                // Rows are taken in rowid order, oldest first, and at most maxQueued of them are
                // read.
                query = eventDatabase5.getWritableDatabase().query("queue", new String[]{"rowid", "data", "retry_count"}, "app_id=?", new String[]{appId}, null, null, "rowid", String.valueOf(maxQueued));
                if (!query.moveToFirst()) {
                    arrayList = Collections.emptyList();
                } else {
                    ArrayList bundles = new ArrayList<>();
                    int totalBytes = 0;
                    do {
                        long rowId = query.getLong(0);
                        byte[] data;
                        try {
                            byte[] blob = query.getBlob(1);
                            Hasher bundleCodec2 = eventDatabase5.owner.bundleCodec;
                            checkInitialized(bundleCodec2);
                            try {
                                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(blob);
                                GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                byte[] bArr = new byte[1024];
                                while (true) {
                                    int read = gZIPInputStream.read(bArr);
                                    // A read of 0 or -1 ends the stream.
                                    if (read <= 0) {
                                        break;
                                    }
                                    byteArrayOutputStream.write(bArr, 0, read);
                                }
                                gZIPInputStream.close();
                                byteArrayInputStream.close();
                                data = byteArrayOutputStream.toByteArray();
                            } catch (IOException e) {
                                ((MeasurementContext) bundleCodec2.context).getLogger().error().logValue(e, "Failed to ungzip content");
                                // The error is rethrown so the outer catch can log the app ID and
                                // skip the row.
                                throw e;
                            }
                        } catch (IOException e3) {
                            ((MeasurementContext) eventDatabase5.context).getLogger().error().logValues(AppLogger.safeAppId(appId), "Failed to unzip queued bundle. appId", e3);
                            // In a do-while, continue still runs the loop condition, so the cursor
                            // advances past the unreadable row. The row is skipped here but not
                            // deleted.
                            continue;
                        }
                        // Stop once the batch would exceed the byte limit; the first bundle is always taken.
                        if (!bundles.isEmpty() && data.length + totalBytes > max) {
                            break;
                        }
                        zzgc zzgc;
                        try {
                            zzgc = (zzgc) Hasher.mergeFrom(zzgd.zzu(), data);
                        } catch (IOException e2) {
                            ((MeasurementContext) eventDatabase5.context).getLogger().error().logValues(AppLogger.safeAppId(appId), "Failed to merge queued bundle. appId", e2);
                            continue;
                        }
                        // retry_count is copied onto the bundle only when the column is not null.
                        if (!query.isNull(2)) {
                            zzgc.zzaf(query.getInt(2));
                        }
                        totalBytes += data.length;
                        bundles.add(Pair.create((zzgd) zzgc.zzaD(), Long.valueOf(rowId)));
                    } while (query.moveToNext() && totalBytes <= max);
                    arrayList = bundles;
                }
            } catch (SQLiteException e5) {
                ((MeasurementContext) eventDatabase5.context).getLogger().error().logValues(AppLogger.safeAppId(appId), "Error querying bundles. appId", e5);
                // After a query error the list is empty, so the method returns below without
                // uploading anything.
                arrayList = Collections.emptyList();
            } finally {
                if (query != null) {
                    query.close();
                }
            }
            if (arrayList.isEmpty()) {
                return;
            }
            // Grouping by this value happens only when ad storage is granted. Bundles with an
            // empty value never split the batch.
            if (getConsentSettings(appId).isGranted(adStorage)) {
                // Only bundles sharing the first non-empty value of zzK are uploaded together.
                String str = null;
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    zzgd zzgd = (zzgd) ((Pair) iterator.next()).first;
                    if (!zzgd.zzK().isEmpty()) {
                        str = zzgd.zzK();
                        break;
                    }
                }
                if (str != null) {
                    for (int i7 = 0; i7 < arrayList.size(); i7++) {
                        zzgd zzgd2 = (zzgd) ((Pair) arrayList.get(i7)).first;
                        if (!zzgd2.zzK().isEmpty() && !zzgd2.zzK().equals(str)) {
                            // subList returns a view, so the rowids collected below cover only the
                            // bundles that stay in the batch.
                            arrayList = arrayList.subList(0, i7);
                            break;
                        }
                    }
                }
            }
            zzga zza = zzgb.zza();
            int size = arrayList.size();
            // These queue rowids are collected in the same order as the bundles. They become
            // pendingEvents once the request is posted.
            ArrayList arrayList2 = new ArrayList<>(arrayList.size());
            FilterConfig appCatalog = getAppCatalog();
            boolean equals = "1".equals(appCatalog.settingsProvider.getSetting(appId, "gaia_collection_enabled"));
            // Both conditions must hold: the gaia_collection_enabled setting must be exactly "1",
            // and ad storage must be granted.
            boolean z4 = equals && getConsentSettings(appId).isGranted(adStorage);
            boolean adStorageGranted = getConsentSettings(appId).isGranted(adStorage);
            boolean analyticsGranted = getConsentSettings(appId).isGranted(ConsentType.ANALYTICS_STORAGE);
            zzqu.zzc();
            boolean keepEnhancedUserId = getAppCatalog().getBoolean(appId, FlagRegistry.enhancedUserIdEnabled);
            for (int i8 = 0; i8 < size; i8++) {
                zzgc zzgc2 = (zzgc) ((zzgd) ((Pair) arrayList.get(i8)).first).zzbB();
                arrayList2.add((Long) ((Pair) arrayList.get(i8)).second);
                getAppCatalog().getVersion();
                zzgc2.zzam(79000L);
                zzgc2.zzal(now);
                app.getClass();
                zzgc2.zzag(false);
                if (!z4) {
                    zzgc2.zzq();
                }
                if (!adStorageGranted) {
                    zzgc2.zzx();
                    zzgc2.zzt();
                }
                if (!analyticsGranted) {
                    zzgc2.zzn();
                }
                ClientStore clientStore = this.appConfig;
                checkInitialized(clientStore);
                clientStore.checkOnWorkerThread();
                clientStore.ensureConfigLoaded(appId);
                Set set = (Set) clientStore.redactionSettings.getOrDefault(appId, null);
                if (set != null) {
                    zzgc2.zzi(set);
                }
                ClientStore clientStore2 = this.appConfig;
                checkInitialized(clientStore2);
                clientStore2.checkOnWorkerThread();
                clientStore2.ensureConfigLoaded(appId);
                // Either "device_model" or "device_info" in the app's redaction set triggers this
                // step.
                boolean z5 = clientStore2.redactionSettings.getOrDefault(appId, null) != null && (((Set) clientStore2.redactionSettings.getOrDefault(appId, null)).contains("device_model") || ((Set) clientStore2.redactionSettings.getOrDefault(appId, null)).contains("device_info"));
                if (z5) {
                    zzgc2.zzp();
                }
                ClientStore clientStore3 = this.appConfig;
                checkInitialized(clientStore3);
                clientStore3.checkOnWorkerThread();
                clientStore3.ensureConfigLoaded(appId);
                // Either "os_version" or "device_info" triggers this step. The truncateOsVersion
                // flag decides between shortening the value and the call in the first branch.
                if (clientStore3.redactionSettings.getOrDefault(appId, null) != null && (((Set) clientStore3.redactionSettings.getOrDefault(appId, null)).contains("os_version") || ((Set) clientStore3.redactionSettings.getOrDefault(appId, null)).contains("device_info"))) {
                    if (!getAppCatalog().getBoolean(appId, FlagRegistry.truncateOsVersion)) {
                        zzgc2.zzu();
                    } else {
                        // Keep only the major part of the OS version.
                        String zzas = zzgc2.zzas();
                        if (!TextUtils.isEmpty(zzas)) {
                            // For example, "14.2.1" becomes "14". A value with no dot is left
                            // unchanged.
                            int indexOf = zzas.indexOf(".");
                            if (indexOf != -1) {
                                zzgc2.zzY(zzas.substring(0, indexOf));
                            }
                        }
                    }
                }
                ClientStore clientStore4 = this.appConfig;
                checkInitialized(clientStore4);
                clientStore4.checkOnWorkerThread();
                clientStore4.ensureConfigLoaded(appId);
                if (clientStore4.redactionSettings.getOrDefault(appId, null) != null && ((Set) clientStore4.redactionSettings.getOrDefault(appId, null)).contains("user_id")) {
                    int userIdIndex = Hasher.indexOfUserProperty(zzgc2, "_id");
                    // A result of -1 means the bundle has no "_id" user property, so nothing is
                    // removed.
                    if (userIdIndex != -1) {
                        zzgc2.zzB(userIdIndex);
                    }
                }
                ClientStore clientStore5 = this.appConfig;
                checkInitialized(clientStore5);
                clientStore5.checkOnWorkerThread();
                clientStore5.ensureConfigLoaded(appId);
                if (clientStore5.redactionSettings.getOrDefault(appId, null) != null && ((Set) clientStore5.redactionSettings.getOrDefault(appId, null)).contains("google_signals")) {
                    zzgc2.zzq();
                }
                ClientStore clientStore6 = this.appConfig;
                checkInitialized(clientStore6);
                clientStore6.checkOnWorkerThread();
                clientStore6.ensureConfigLoaded(appId);
                if (clientStore6.redactionSettings.getOrDefault(appId, null) != null && ((Set) clientStore6.redactionSettings.getOrDefault(appId, null)).contains("app_instance_id")) {
                    zzgc2.zzn();
                    // Replace the app instance id with a cached random one, renewed once it expires.
                    Stopwatch stopwatch = (Stopwatch) this.appInstanceCache.get(appId);
                    boolean fresh = false;
                    if (stopwatch != null) {
                        long createdAt = stopwatch.createdAt;
                        long expiresAt = getAppCatalog().getLong(appId, FlagRegistry.appInstanceIdTtl) + createdAt;
                        ((AppContext) getDatabase()).getClass();
                        // An entry is fresh while createdAt + TTL >= elapsedRealtime. For example,
                        // createdAt 50,000 and a TTL of 3,600,000 keep it fresh until 3,650,000.
                        fresh = expiresAt >= SystemClock.elapsedRealtime();
                    }
                    if (!fresh) {
                        stopwatch = new Stopwatch(this, getEventManager().newRandomId());
                        this.appInstanceCache.put(appId, stopwatch);
                    }
                    zzgc2.zzR(stopwatch.instanceId);
                }
                ClientStore clientStore7 = this.appConfig;
                checkInitialized(clientStore7);
                clientStore7.checkOnWorkerThread();
                clientStore7.ensureConfigLoaded(appId);
                if (clientStore7.redactionSettings.getOrDefault(appId, null) != null && ((Set) clientStore7.redactionSettings.getOrDefault(appId, null)).contains("enhanced_user_id")) {
                    zzgc2.zzy();
                }
                // When the flag is off, the value is cleared even if the redaction set does not
                // mention it.
                if (!keepEnhancedUserId) {
                    zzgc2.zzy();
                }
                // The hash is taken after every redaction step above, so it covers the bundle as
                // it is sent. Moving this earlier would hash fields that are later removed.
                if (getAppCatalog().getBoolean(appId, FlagRegistry.bundleHashEnabled)) {
                    byte[] zzbx = ((zzgd) zzgc2.zzaD()).zzbx();
                    Hasher bundleCodec3 = this.bundleCodec;
                    checkInitialized(bundleCodec3);
                    zzgc2.zzJ(bundleCodec3.hash(zzbx));
                }
                zza.zza(zzgc2);
            }
            String logData;
            // Level 2 is Log.VERBOSE. The log string is only built when verbose logging is enabled
            // for the tag.
            if (Log.isLoggable(getLogger().getLogTag(), 2)) {
                Hasher bundleCodec4 = this.bundleCodec;
                checkInitialized(bundleCodec4);
                logData = bundleCodec4.toLogString((zzgb) zza.zzaD());
            } else {
                logData = null;
            }
            checkInitialized(this.bundleCodec);
            byte[] zzbx2 = ((zzgb) zza.zzaD()).zzbx();
            ObjectHolder endpoint = this.configs.getUploadEndpoint(appId);
            try {
                // This list cannot be empty, because an empty bundle list returned earlier.
                Preconditions.checkArgument(!arrayList2.isEmpty());
                // If a list is already pending, it is kept and only the error is logged.
                if (this.pendingEvents != null) {
                    getLogger().error().log("Set uploading progress before finishing the previous upload");
                } else {
                    this.pendingEvents = new ArrayList<>(arrayList2);
                }
                // The upload time is recorded before the request is posted, so it is stored even
                // if the URL below fails to parse.
                this.appSettings.lastUploadTime.set(now);
                String str2 = size > 0 ? zza.zzb(0).zzy() : "?";
                getLogger().verbose().logFormatted("Uploading data. app, uncompressed size, data", str2, zzbx2.length, logData);
                this.dbOpened = true;
                NetworkClient uploadClient = this.contextHolder;
                checkInitialized(uploadClient);
                URL url = new URL(endpoint.getUrl());
                Map headers = endpoint.getHeaders();
                UploadManager uploadManager = new UploadManager(this, appId, 0);
                uploadClient.checkOnWorkerThread();
                uploadClient.checkInitialized();
                ((MeasurementContext) uploadClient.context).getScheduler().postNetworkTask(new HttpUploadTask(uploadClient, appId, url, zzbx2, headers, uploadManager));
            } catch (MalformedURLException e4) {
                // When the URL cannot be parsed, nothing is posted and the queued bundles stay in
                // the queue.
                getLogger().error().logValues(AppLogger.safeAppId(appId), "Failed to parse upload URL. Not uploading. appId", endpoint.getUrl());
            }
        } finally {
            // This runs after every return above and after any exception.
            this.fileLockHeld = false;
            stopUploadingServices();
        }
    }

}
