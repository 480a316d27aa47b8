package app.measurement;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.measurement.zzbt;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.internal.measurement.zzfs;
import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.internal.measurement.zzfw;
import com.google.android.gms.internal.measurement.zzfx;
import com.google.android.gms.internal.measurement.zzga;
import com.google.android.gms.internal.measurement.zzgb;
import com.google.android.gms.internal.measurement.zzgc;
import com.google.android.gms.internal.measurement.zzgd;
import com.google.android.gms.internal.measurement.zzgl;
import com.google.android.gms.internal.measurement.zzgm;
import com.google.android.gms.internal.measurement.zzhf;
import com.google.android.gms.internal.measurement.zzhq;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzop;
import com.google.android.gms.internal.measurement.zzpk;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzpq;
import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.measurement.zzqu;
import com.google.android.gms.internal.measurement.zzrd;
import com.google.android.gms.common.internal.Preconditions;
import app.pkginfo.AppUtils;
import app.pkginfo.PackageHelperSingleton;
import app.rx.ObjectHolder;
import app.time.ApiExceptions;
import app.upload.UploadManager;
import binding.ServiceBinder;
import pkginfo.GmsInfoLocal;
import support.Cache;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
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
import java.util.zip.GZIPInputStream;

public final class UploadController implements ServiceProvider {
    /**
     * Singleton published by getInstance through double-checked locking; volatile so a thread that
     * sees a non-null value also sees a fully constructed controller.
     */
    public static volatile UploadController instance;
    public EventDatabase database;
    public CollectionStarter appCallbacks;
    public PlayStoreChecker dispatcher;
    public ConditionalStore appSettings;
    public UploadScheduler eventHandler;
    public KeyedEntryCache audienceState;
    public EmptyEventTask clientConfig;
    public EventSink eventSink;
    public QueueManager queueManager;
    public EventProcessor eventProcessor;
    public TelemetryController telemetryController;
    public ServiceComponent serviceComponent;
    public SessionInfo currentSession;
    public boolean fetchPending;
    /**
     * True from the moment fetchConfig posts its HTTP task until onConfigFetched's outer finally
     * block clears it, whatever the outcome of the fetch.
     */
    public boolean fetching;
    public boolean fetchInProgress;
    public boolean networkInProgress;
    /**
     * Set to true in uploadData just before the upload task is posted; nothing in this class
     * clears it.
     */
    public boolean uploading;
    public boolean uploadInProgress;
    public boolean processing;
    public boolean running;
    /**
     * Set to true in uploadData just before the HTTP upload task is handed to the network
     * scheduler.
     */
    public boolean dbOpened;
    /**
     * Raised for the whole body of uploadData and lowered in its finally block, before
     * stopUploadingServices runs.
     */
    public boolean fileLockHeld;
    /**
     * checkInitialized throws unless this is true, so almost every public entry point fails fast
     * until it is set.
     */
    public boolean initialized = false;
    public boolean started = false;
    /**
     * Compared with the incoming app id in processConditionalProperties; currentSession is reused
     * only when the two are equal.
     */
    public String lastAppId;
    /**
     * Channel on the storage file, opened by checkStorageVersion and used there to read and write
     * the four-byte version.
     */
    public FileChannel fileChannel;
    /**
     * Lock obtained with tryLock in checkStorageVersion; while it is still valid, later checks
     * reuse it instead of opening the file again.
     */
    public FileLock fileLock;
    /**
     * Row ids of the queued bundles in the upload currently in flight. uploadData returns early
     * while this is non-null, and resetAnalyticsData copies its contents into cachedEvents before
     * deleting data.
     */
    public ArrayList pendingEvents;
    public ArrayList cachedEvents;
    public ArrayList pendingUploads;
    public ArrayList pendingBundles;
    /**
     * Runnables executed in order, then cleared, by stopServicesIfIdle once no fetch, network or
     * upload work is in progress.
     */
    public ArrayList pendingTasks;
    public ArrayList pendingRecords;
    /**
     * Highest raw_events rowid seen at the start of an upload cycle; -1 means not yet read.
     * uploadData fills it and resets it to -1 when no app has queued bundles.
     */
    public long lastEventRowId;
    /**
     * When positive, uploadData only reschedules. logEvent sets it back to 0 after it successfully
     * inserts a raw event row.
     */
    public long backoffUntil;
    /**
     * elapsedRealtime value at which uploads were suspended. scheduleUpload keeps them suspended
     * for one hour from this point, then clears it to 0.
     */
    public long uploadSuspendedAt;
    public long lastUploadTimestamp;
    public int attemptCount;
    public int pendingUploadCount;
    public int batchIndex;
    public int batchCount;
    /**
     * Passed to EventManager.reportError as the destination for the error events that report
     * rejected names, values and limits.
     */
    public final ControllerCallback controllerCallback = new ControllerCallback(this);
    public final MeasurementContext context;
    public final ClockHelper configs;
    public final EventUtils bundleCodec;
    public final NetworkChecker networkChecker;
    public final ClientStore appConfig;
    /**
     * Per-app ConsentSettings cache. setConsentSettings writes it before persisting, and
     * getConsentSettings reads it before querying the database.
     */
    public final HashMap appConfigs;
    /**
     * Per-app Stopwatch holding the instance id sent in place of the real one when redaction asks
     * for it. prepareAppRecord seeds it from request.region, and uploadData replaces an entry once
     * its time to live has passed.
     */
    public final HashMap appInstanceCache;

    /**
     * Guard run before every use of a helper component: it throws when the component is null or
     * its initialized flag is false. The code calls it again before each access of the same field,
     * so a component that fails the check stops the operation before any SQL runs.
     */
    public static final void ensureInitialized(ServiceComponent component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!component.initialized) {
            Class clazz = component.getClass();
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(clazz)));
        }
    }

    /**
     * Applies the conditional user properties tied to one incoming event, then logs that event
     * together with any events the properties produce. The event is first enriched with session
     * params, then dropped or marked according to the app's safelist. Inside a single transaction
     * it handles timed-out properties, expired properties and properties triggered by this event,
     * in that order. The triggering event is logged before the events of the properties it
     * triggered.
     */
    public final void processConditionalProperties(AdUnitEvent event, AppInfoParcel appInfo) {
        Preconditions.checkNotNull(appInfo);
        Preconditions.checkNotEmpty(appInfo.appId);
        getScheduler().assertOnWorkerThread();
        checkInitialized();
        String appId = appInfo.appId;
        long timestamp = event.timestamp;
        EventRecord record = EventRecord.fromEvent(event);
        getScheduler().assertOnWorkerThread();
        String currentAppId;
        SessionInfo session;
        // Session parameters are applied only when the cached session belongs to this same app id;
        // for any other app, null is passed instead.
        if (currentSession != null &&
            (currentAppId = lastAppId) != null &&
            currentAppId.equals(appId))
        {
            session = currentSession;
        } else {
            session = null;
        }
        EventLogger.applySessionParams(session, record.params, false);
        AdUnitEvent triggered = record.toEvent();
        ensureInitialized(bundleCodec);
        // Nothing is recorded for an app that has neither id.
        if (TextUtils.isEmpty(appInfo.appName) && TextUtils.isEmpty(appInfo.fingerprint)) {
            return;
        }
        if (!appInfo.adsEnabled) {
            prepareAppRecord(appInfo);
            return;
        }
        List eventFilters = appInfo.eventFilters;
        // A null safelist lets every event through. A non-null list drops any event whose name is
        // absent from it, including when the list is empty.
        if (eventFilters != null) {
            if (!eventFilters.contains(triggered.name)) {
                getLogger().infoLog.logThree(
                    "Dropping non-safelisted event. appId, event name, origin",
                    appId,
                    triggered.name,
                    triggered.origin);
                return;
            }
            // The bundle is copied and the event rebuilt, so the added ga_safelisted=1 flag is not
            // written into the original event's parameters.
            Bundle bundle = triggered.params.copyBundle();
            bundle.putLong("ga_safelisted", 1L);
            String name = triggered.name;
            EventParams params = new EventParams(bundle);
            String origin = triggered.origin;
            long eventTimestamp = triggered.timestamp;
            triggered = new AdUnitEvent(name, params, origin, eventTimestamp);
        }
        EventDatabase db3 = database;
        ensureInitialized(db3);
        // Every delete, update and log call below shares this transaction.
        // setTransactionSuccessful is the last step of the try block, and endTransaction runs in
        // finally even when an exception escapes.
        db3.beginTransaction();
        try {
            EventDatabase db4 = database;
            ensureInitialized(db4);
            Preconditions.checkNotEmpty(appId);
            db4.assertReady();
            db4.ensureOpen();
            List allConditionalProps;
            // A negative event time makes the query meaningless, so it is logged and treated as
            // having no matches. The two later queries apply the same rule.
            if (timestamp < 0L) {
                ((MeasurementContext) db4.owner).getLogger().warningLog.logTwo(
                    AppLogger.sanitizeValue(appId),
                    "Invalid time querying timed out conditional properties",
                    timestamp);
                allConditionalProps = Collections.emptyList();
            } else {
                // Selects properties that were never activated and whose trigger window has
                // passed. For example, creation 1,000, timeout 500 and an event at 1,600 give 600
                // > 500, so the property has timed out.
                allConditionalProps = db4.queryConditionalProperties(
                    "active=0 and app_id=? and abs(? - creation_timestamp) > trigger_timeout",
                    new String[]{appId, String.valueOf(timestamp)});
            }
            for (Object obj : allConditionalProps) {
                ConditionalProperty prop = (ConditionalProperty) obj;
                if (prop != null) {
                    getLogger().debugLog.logThree(
                        "User property timed out",
                        prop.appId,
                        context.formatter.format(prop.property.name),
                        prop.property.getValue());
                    AdUnitEvent event3 = prop.timedOutEvent;
                    if (event3 != null) {
                        // The stored timed-out event is logged again using the current event's
                        // timestamp, before its property row is deleted.
                        logEvent(new AdUnitEvent(event3, timestamp), appInfo);
                    }
                    EventDatabase db5 = database;
                    ensureInitialized(db5);
                    db5.deleteConditionalProperty(appId, prop.property.name);
                }
            }
            EventDatabase db6 = database;
            ensureInitialized(db6);
            Preconditions.checkNotEmpty(appId);
            db6.assertReady();
            db6.ensureOpen();
            List allConditionalProps2;
            if (timestamp < 0L) {
                ((MeasurementContext) db6.owner).getLogger().warningLog.logTwo(
                    AppLogger.sanitizeValue(appId),
                    "Invalid time querying expired conditional properties",
                    timestamp);
                allConditionalProps2 = Collections.emptyList();
            } else {
                // Selects active properties whose time to live, counted from the moment they were
                // triggered, has passed relative to this event's time.
                allConditionalProps2 = db6.queryConditionalProperties(
                    "active<>0 and app_id=? and abs(? - triggered_timestamp) > time_to_live",
                    new String[]{appId, String.valueOf(timestamp)});
            }
            // Expired events are only collected here and logged after the loop, so every expired
            // property and its user property are deleted before any of those events is recorded.
            ArrayList expiredProps = new ArrayList(allConditionalProps2.size());
            for (Object obj : allConditionalProps2) {
                ConditionalProperty prop = (ConditionalProperty) obj;
                if (prop != null) {
                    getLogger().debugLog.logThree(
                        "User property expired",
                        prop.appId,
                        context.formatter.format(prop.property.name),
                        prop.property.getValue());
                    EventDatabase db7 = database;
                    ensureInitialized(db7);
                    db7.deleteUserProperty(appId, prop.property.name);
                    AdUnitEvent expiredEvent = prop.expiredEvent;
                    if (expiredEvent != null) {
                        expiredProps.add(expiredEvent);
                    }
                    EventDatabase db8 = database;
                    ensureInitialized(db8);
                    db8.deleteConditionalProperty(appId, prop.property.name);
                }
            }
            for (Object obj : expiredProps) {
                AdUnitEvent timedOutEvent = (AdUnitEvent) obj;
                logEvent(new AdUnitEvent(timedOutEvent, timestamp), appInfo);
            }
            EventDatabase db9 = database;
            ensureInitialized(db9);
            String eventName = triggered.name;
            Preconditions.checkNotEmpty(appId);
            Preconditions.checkNotEmpty(eventName);
            db9.assertReady();
            db9.ensureOpen();
            List queryResult;
            if (timestamp < 0L) {
                ((MeasurementContext) db9.owner).getLogger().warningLog.logThree(
                    "Invalid time querying triggered conditional properties",
                    AppLogger.sanitizeValue(appId),
                    ((MeasurementContext) db9.owner).formatter.formatName(eventName),
                    timestamp);
                queryResult = Collections.emptyList();
            } else {
                // Selects inactive properties whose trigger event name matches this event and that
                // are still within their trigger timeout, the opposite test to the timed-out query
                // above.
                queryResult = db9.queryConditionalProperties(
                    "active=0 and app_id=? and trigger_event_name=? and abs(? - creation_timestamp) <= trigger_timeout",
                    new String[]{appId, eventName, String.valueOf(timestamp)});
            }
            ArrayList triggeredProps = new ArrayList(queryResult.size());
            for (Object obj : queryResult) {
                ConditionalProperty prop = (ConditionalProperty) obj;
                if (prop != null) {
                    UserAttributeParcel userParams = prop.property;
                    String propAppId = prop.appId;
                    Preconditions.checkNotNull(propAppId);
                    String propOrigin = prop.origin;
                    String userName = userParams.name;
                    Object userValue = userParams.getValue();
                    Preconditions.checkNotNull(userValue);
                    // The user property takes the current event's timestamp, not the time the
                    // conditional property was created.
                    UserEvent userProperty = new UserEvent(
                        propAppId,
                        propOrigin,
                        userName,
                        timestamp,
                        userValue);
                    EventDatabase db10 = database;
                    ensureInitialized(db10);
                    LogHelper log;
                    String message;
                    Object val1;
                    String val2;
                    // A false return means the store refused the property because too many are
                    // active. The failure is only logged; the conditional property is still marked
                    // active and saved below.
                    if (db10.saveUserProperty(userProperty)) {
                        log = getLogger().debugLog;
                        message = "User property triggered";
                        val1 = prop.appId;
                        val2 = context.formatter.format(userProperty.name);
                    } else {
                        log = getLogger().errorLog;
                        message = "Too many active user properties, ignoring";
                        val1 = AppLogger.sanitizeValue(prop.appId);
                        val2 = context.formatter.format(userProperty.name);
                    }
                    log.logThree(message, val1, val2, userProperty.value);
                    AdUnitEvent triggeredEventProp = prop.triggeredEvent;
                    if (triggeredEventProp != null) {
                        triggeredProps.add(triggeredEventProp);
                    }
                    // The stored property is replaced by one built from the user property that was
                    // just set, so it records the trigger timestamp along with active = true.
                    prop.property = new UserAttributeParcel(userProperty);
                    prop.active = true;
                    EventDatabase db11 = database;
                    ensureInitialized(db11);
                    db11.updateConditionalProperty(prop);
                }
            }
            // The incoming event is logged before the events of the properties it triggered, so
            // the triggering event comes first in storage.
            logEvent(triggered, appInfo);
            for (Object obj : triggeredProps) {
                AdUnitEvent prop = (AdUnitEvent) obj;
                logEvent(new AdUnitEvent(prop, timestamp), appInfo);
            }
            EventDatabase db12 = database;
            ensureInitialized(db12);
            db12.setTransactionSuccessful();
        } finally {
            EventDatabase db13 = database;
            ensureInitialized(db13);
            db13.endTransaction();
        }
    }

    // Locks the storage file and keeps the storage version written in its first four bytes
    // up to date.
    public final void checkStorageVersion() {
        // Body of the storage check. It runs only on the first call, takes an exclusive lock on
        // the database file, then compares the version stored in the file's first four bytes with
        // the current one and upgrades the stored value when it is older.
        getScheduler().assertOnWorkerThread();
        checkInitialized();
        // The flag is set before any work starts, so a second call does nothing even if this
        // attempt fails to get the lock.
        if (!fetchPending) {
            fetchPending = true;
            getScheduler().assertOnWorkerThread();
            boolean lockAcquired;
            FileLock lock = fileLock;
            // A lock that is still valid is kept; the file is opened and locked only when there is
            // no lock or it has become invalid.
            if (lock != null && lock.isValid()) {
                getLogger().debugLog.logMessage("Storage concurrent access okay");
                lockAcquired = true;
            } else {
                File filesDir = context.appContext.getFilesDir();
                File f = new File(filesDir, "google_app_measurement.db");
                try {
                    fileChannel = new RandomAccessFile(f, "rw").getChannel();
                    // tryLock returns null when another process holds the lock. An overlapping
                    // lock held within this process throws OverlappingFileLockException, which is
                    // caught below.
                    fileLock = fileChannel.tryLock();
                    if (fileLock == null) {
                        getLogger().errorLog.logMessage("Storage concurrent data access panic");
                        lockAcquired = false;
                    } else {
                        getLogger().debugLog.logMessage("Storage concurrent access okay");
                        lockAcquired = true;
                    }
                } catch (FileNotFoundException e) {
                    getLogger().errorLog.logOne(e, "Failed to acquire storage lock");
                    lockAcquired = false;
                } catch (IOException e2) {
                    getLogger().errorLog.logOne(e2, "Failed to access storage lock file");
                    lockAcquired = false;
                } catch (OverlappingFileLockException e3) {
                    getLogger().warningLog.logOne(e3, "Storage lock already acquired");
                    lockAcquired = false;
                }
            }
            if (lockAcquired) {
                FileChannel fileChannel = this.fileChannel;
                getScheduler().assertOnWorkerThread();
                // Stays 0 when the channel is unusable, the file is empty (read returns -1) or
                // fewer than four bytes are read, so a new file always compares as older than the
                // current version.
                int currentVersion = 0;
                if (fileChannel == null || !fileChannel.isOpen()) {
                    getLogger().errorLog.logMessage("Bad channel to read from");
                } else {
                    ByteBuffer buffer = ByteBuffer.allocate(4);
                    try {
                        fileChannel.position(0L);
                        int read = fileChannel.read(buffer);
                        // A read of -1 means the file is empty and is left silent; any other short
                        // read is logged with its length.
                        if (read != 4) {
                            if (read != -1) {
                                getLogger().warningLog.logOne(read, "Unexpected data length. Bytes read");
                            }
                        } else {
                            ((Buffer) buffer).flip();
                            // ByteBuffer reads big-endian by default, so the bytes 00 00 00 05
                            // give version 5.
                            currentVersion = buffer.getInt();
                        }
                    } catch (IOException e4) {
                        getLogger().errorLog.logOne(e4, "Failed to read from channel");
                    }
                }
                VersionInfo versionInfo = context.getVersionInfo();
                versionInfo.ensureInitialized();
                int latestVersion = versionInfo.version;
                getScheduler().assertOnWorkerThread();
                // A stored version newer than the current one is only logged; the file is left
                // unchanged.
                if (currentVersion > latestVersion) {
                    getLogger().errorLog.logTwo(
                        currentVersion,
                        "Panic: can't downgrade version. Previous, current version",
                        latestVersion);
                } else if (currentVersion < latestVersion) {
                    FileChannel fileChannel1 = this.fileChannel;
                    getScheduler().assertOnWorkerThread();
                    boolean success = false;
                    if (fileChannel1 == null || !fileChannel1.isOpen()) {
                        getLogger().errorLog.logMessage("Bad channel to read from");
                    } else {
                        ByteBuffer buffer2 = ByteBuffer.allocate(4);
                        buffer2.putInt(latestVersion);
                        ((Buffer) buffer2).flip();
                        try {
                            // Truncating first ensures the file afterwards holds exactly the four
                            // new bytes. force(true) flushes both the content and the file
                            // metadata to the device.
                            fileChannel1.truncate(0L);
                            fileChannel1.write(buffer2);
                            fileChannel1.force(true);
                            // After a correct write the channel size is exactly 4; any other size
                            // is logged.
                            if (fileChannel1.size() != 4L) {
                                getLogger().errorLog.logOne(
                                    fileChannel1.size(),
                                    "Error writing to channel. Bytes written");
                            }
                            success = true;
                        } catch (IOException e5) {
                            getLogger().errorLog.logOne(e5, "Failed to write to channel");
                        }
                    }
                    if (success) {
                        getLogger().debugLog.logTwo(
                            currentVersion,
                            "Storage version upgraded. Previous, current version",
                            latestVersion);
                    } else {
                        getLogger().errorLog.logTwo(
                            currentVersion,
                            "Storage version upgrade failed. Previous, current version",
                            latestVersion);
                    }
                }
            }
        }
    }

    /**
     * Starts a remote config download for one app. It builds the config URL from the app's
     * instance id, or its user id when that is empty, and adds If-Modified-Since and If-None-Match
     * headers when a config is already stored. The request is posted as an HttpUploadTask with an
     * EventSink2 as its callback target. The fetching flag stays set until onConfigFetched clears
     * it.
     */
    public final void fetchConfig(ClientMetadata app) {
        Cache cache;
        getAnalyticsConfig().assertOnWorkerThread();
        // With neither id there is no URL to build, so onConfigFetched is called directly with 204
        // and no body, which it handles as a successful empty fetch.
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
        // The instance id is preferred, so the request path becomes config/app/ followed by that
        // id, or by the user id only when the instance id is empty.
        String userId = !TextUtils.isEmpty(appInstanceId) ? appInstanceId : app.getUserId();
        ConfigEntry schemeEntry = FlagRegistry.configUrlScheme;
        // Scheme and authority come from flag values, so the host can be changed without changing
        // this code; platform is always android.
        builder.scheme((String) schemeEntry.getValue(null)).encodedAuthority((String) FlagRegistry.configUrlAuthority.getValue(null)).path("config/app/" + userId).appendQueryParameter("platform", "android");
        ((MeasurementContext) configComponent.serviceContainer).settings.getGmpVersion();
        builder.appendQueryParameter("gmp_version", String.valueOf(79000L));
        builder.appendQueryParameter("runtime_version", "0");
        String uri = builder.build().toString();
        try {
            String packageName = app.getPackageName();
            Preconditions.checkNotEmpty(packageName);
            URL url = new URL(uri);
            getLogger().verbose.logWithArg(packageName, "Fetching remote configuration");
            ClientStore resolver = this.appConfig;
            ensureInitialized(resolver);
            zzff storedConfig = resolver.getStoredConfig(packageName);
            ClientStore resolver2 = this.appConfig;
            ensureInitialized(resolver2);
            resolver2.assertOnWorkerThread();
            String lastModified = (String) resolver2.lastModifiedByApp.getOrDefault(packageName, null);
            // Conditional headers are sent only when a config is already stored. The Cache is
            // created lazily, so it stays null when neither a last-modified value nor an etag is
            // known.
            if (storedConfig != null) {
                cache = null;
                if (!TextUtils.isEmpty(lastModified)) {
                    cache = new Cache();
                    cache.put("If-Modified-Since", lastModified);
                }
                ClientStore resolver3 = this.appConfig;
                ensureInitialized(resolver3);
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
            // Set only after the URL has parsed, so a malformed URL leaves the flag unchanged and
            // no response callback will clear it.
            this.fetching = true;
            NetworkChecker network = this.networkChecker;
            ensureInitialized(network);
            EventSink2 sink = new EventSink2(this);
            network.assertOnWorkerThread();
            network.assertInitialized();
            ((MeasurementContext) network.serviceContainer).getWorker().executeNetworkTask(new HttpUploadTask(network, packageName, url, null, cache, sink));
        } catch (MalformedURLException e) {
            getLogger().error.logWithArgs(ClientMetadata.wrapAppId(app.getPackageName()), "Failed to parse config URL. Not fetching. appId", uri);
        }
    }

    /**
     * Logs an event for an app using only what is stored about it: the stored app record and
     * consent are rebuilt into an AppInfoParcel and passed to logEventWithDefaults. Events are
     * dropped when there is no record, its conditional name is empty, or the installed version
     * does not match.
     */
    public final void processAppEvent(AdUnitEvent event, String packageName) {
        EventDatabase db = this.database;
        ensureInitialized(db);
        ClientMetadata app = db.getApp(packageName);
        if (app == null || TextUtils.isEmpty(app.getConditionalName())) {
            getLogger().debug.logWithArg(packageName, "No app data available; dropping event");
        } else {
            Boolean versionMatches = isAppVersionMatching(app);
            // null means the package could not be found; the event is still logged, and the
            // warning is skipped for "_ui" events. An explicit false drops the event.
            if (versionMatches == null) {
                if (!"_ui".equals(event.name)) {
                    getLogger().warning.logWithArg(ClientMetadata.wrapAppId(packageName), "Could not find package. appId");
                }
            } else if (!versionMatches) {
                getLogger().error.logWithArg(ClientMetadata.wrapAppId(packageName), "App version does not match; dropping event. appId");
                return;
            }
            String appInstanceId = app.getAppInstanceId();
            String conditionalName = app.getConditionalName();
            long lastEventTime = app.getLastEventTime();
            // Each field of the record is read after an assertion that this is the worker thread,
            // which the record's accessors require.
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
            // The parcel is positional; the literals (null, false, 0L, 0, "", null) fill the
            // fields that a stored record does not supply.
            logEventWithDefaults(event, new AppInfoParcel(packageName, appInstanceId, conditionalName, lastEventTime, recordAppId, lastEventOffset, installTime, null, measurementEnabled, false, firebaseInstanceId, 0L, 0, inProgress, false, userId, optOut, lastSessionStart, userProperties, consentValue, "", null, hasPendingChanges, eventCount));
        }
    }

    /**
     * Merges the app's stored default event parameters into the event, trims its parameter count,
     * and hands the result to dispatchEvent. Defaults come from one row of default_event_params,
     * decoded by EventUtils.mergeFrom. A missing row, a decode failure or a SQLite error all leave
     * the defaults null, which is passed on unchanged to mergeDefaultParams.
     */
    public final void logEventWithDefaults(AdUnitEvent event, AppInfoParcel state) {
        Bundle eventParams;
        Preconditions.checkNotNull(state.appId);
        EventRecord record = EventRecord.fromEvent(event);
        EventManager eventManager = getEventManager();
        Bundle params = record.params;
        EventDatabase db = this.database;
        ensureInitialized(db);
        String appId = state.appId;
        Cursor cursor = null;
        db.assertOnWorkerThread();
        db.assertInitialized();

        try {
            cursor = db.getDatabase().rawQuery("select parameters from default_event_params where app_id=?", new String[]{appId});
            // No stored row means the app has no defaults; this is logged at verbose level only.
            if (!cursor.moveToFirst()) {
                ((MeasurementContext) db.serviceContainer).getLogger().verbose.logMessage("Default event parameters not found");
                eventParams = null;
            } else {
                byte[] blob = cursor.getBlob(0);
                zzft defaultParams;
                try {
                    defaultParams = (zzft) ((zzfs) EventUtils.mergeFrom(zzft.zze(), blob)).zzaD();
                } catch (IOException e) {
                    ((MeasurementContext) db.serviceContainer).getLogger().error.logWithArgs(ClientMetadata.wrapAppId(appId), "Failed to retrieve default event parameters. appId", e);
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
                        // Each parameter is stored under the first type that matches, checked in
                        // the order double, float, string, long. A parameter matching none of
                        // these is skipped.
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
            ((MeasurementContext) db.serviceContainer).getLogger().error.logWithArg(e, "Error selecting default event parameters");
            eventParams = null;
        } finally {
            // The cursor is closed in finally, on the success path and after a SQLiteException
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }

        eventManager.mergeDefaultParams(params, eventParams);
        EventManager eventManager2 = getEventManager();
        BaseActivity catalog = getAppCatalog();
        String appId2 = state.appId;
        catalog.getClass();
        // The parameter limit is the app's flag value, with 25 and 100 passed as its bounds.
        eventManager2.trimParams(record, catalog.getClampedIntValue(appId2, FlagRegistry.maxEventParameters, 25, 100));
        AdUnitEvent finalEvent = record.toEvent();
        // A campaign event from the v2 referrer API that carries a non-empty gclid also stores it
        // as the "_lgclid" user attribute, using the event's timestamp and origin "auto", before
        // the event itself is dispatched.
        if ("_cmp".equals(finalEvent.name) && "referrer API v2".equals(finalEvent.params.bundle.getString("_cis"))) {
            String string = finalEvent.params.bundle.getString("gclid");
            if (!TextUtils.isEmpty(string)) {
                handleAttribute(new UserAttributeParcel(finalEvent.timestamp, string, "_lgclid", "auto"), state);
            }
        }
        dispatchEvent(finalEvent, state);
    }

    /**
     * Handles the result of a config fetch inside one transaction. Codes 200, 204 and 304 without
     * an exception, and 404 in every case, store or keep the config, stamp the fetch time and then
     * either upload or schedule. Any other result records failure times for backoff and clears the
     * stored last-modified value. The fetching flag is cleared and stopUploadingServices runs in
     * the outer finally, whatever happens.
     */
    public final void onConfigFetched(String appId, int configState, Throwable exception, byte[] configData, Map headers) {
        getAnalyticsConfig().assertOnWorkerThread();
        checkStarted();
        Preconditions.checkNotNull(appId);
        try {
            if (configData == null) {
                // A null body becomes an empty array, so the logged size is 0 and storeConfig is
                // never given null on the 200 and 204 path.
                configData = new byte[0];
            }
            AppLogger verboseLogger = getLogger().verbose;
            int size = configData.length;
            verboseLogger.logWithArg(size, "onConfigFetched. Response size");
            EventDatabase database = this.database;
            ensureInitialized(database);
            database.beginTransaction();
            try {
                EventDatabase database2 = this.database;
                ensureInitialized(database2);
                ClientMetadata app = database2.getApp(appId);
                // 200, 204 and 304 without an exception count as a successful fetch
                boolean succeeded = (configState == 200 || configState == 204 || configState == 304) && exception == null;
                // An unknown app is only logged; the transaction is still marked successful with
                // nothing changed.
                if (app == null) {
                    getLogger().warning.logWithArg(ClientMetadata.wrapAppId(appId), "App does not exist in onConfigFetched. appId");
                } else if (succeeded || configState == 404) {
                    String etag = null;
                    List lastModifiedHeaders = headers != null ? (List) headers.get("Last-Modified") : null;
                    // Only the first value of each header is used; a missing or empty header list
                    // leaves that value null.
                    String lastModified = (lastModifiedHeaders == null || lastModifiedHeaders.isEmpty()) ? null : (String) lastModifiedHeaders.get(0);
                    List etagHeaders = headers != null ? (List) headers.get("ETag") : null;
                    if (etagHeaders != null && !etagHeaders.isEmpty()) {
                        etag = (String) etagHeaders.get(0);
                    }
                    // 304 and 404 keep whatever config is stored. A null config is stored only
                    // when the app has none yet, so a 304 with a stored config changes nothing
                    // except the fetch time below.
                    if (configState == 404 || configState == 304) {
                        ClientStore resolveBase = this.appConfig;
                        ensureInitialized(resolveBase);
                        if (resolveBase.getStoredConfig(appId) == null) {
                            ClientStore resolveBase2 = this.appConfig;
                            ensureInitialized(resolveBase2);
                            resolveBase2.storeConfig(null, appId, null, null);
                        }
                    } else {
                        ClientStore resolveBase = this.appConfig;
                        ensureInitialized(resolveBase);
                        // 200 and 204 replace the stored config along with the new Last-Modified
                        // and ETag values, which fetchConfig sends back as conditional headers
                        // next time.
                        resolveBase.storeConfig(configData, appId, lastModified, etag);
                    }
                    ((DefaultClock) getClock()).getClass();
                    app.setLastConfigFetchTime(System.currentTimeMillis());
                    EventDatabase database3 = this.database;
                    ensureInitialized(database3);
                    database3.updateApp(app);
                    if (configState == 404) {
                        getLogger().info.logWithArg(appId, "Config not found. Using empty config. appId");
                    } else {
                        getLogger().verbose.logWithArgs(configState, "Successfully fetched config. Got network response. code, size", size);
                    }
                    NetworkChecker netOps = this.networkChecker;
                    ensureInitialized(netOps);
                    // With a connection and stored data the upload runs at once; otherwise
                    // scheduleUpload decides when to try.
                    if (netOps.isNetworkConnected() && hasStoredData()) {
                        uploadEvents();
                    } else {
                        scheduleUpload();
                    }
                } else {
                    ((DefaultClock) getClock()).getClass();
                    long now = System.currentTimeMillis();
                    app.controller.getWorker().assertOnWorkerThread();
                    // The dirty flag is raised only when the stored failure time actually changes.
                    app.dirty |= app.backoffMs != now;
                    app.backoffMs = now;
                    EventDatabase database4 = this.database;
                    ensureInitialized(database4);
                    database4.updateApp(app);
                    getLogger().verbose.logWithArgs(configState, "Fetching config failed. code, error", exception);
                    ClientStore resolveBase = this.appConfig;
                    ensureInitialized(resolveBase);
                    resolveBase.assertOnWorkerThread();
                    // Clearing the last-modified value makes the next fetch omit
                    // If-Modified-Since.
                    resolveBase.lastModifiedByApp.put(appId, null);
                    PreferenceLongValue preferenceLongValue = this.appSettings.lastConfigFailureTime;
                    ((DefaultClock) getClock()).getClass();
                    preferenceLongValue.set(System.currentTimeMillis());
                    // 503 and 429 additionally record the rate-limit time, separately from the
                    // general failure time recorded above.
                    if (configState == 503 || configState == 429) {
                        PreferenceLongValue preferenceLongValue2 = this.appSettings.lastRateLimitTime;
                        ((DefaultClock) getClock()).getClass();
                        preferenceLongValue2.set(System.currentTimeMillis());
                    }
                    scheduleUpload();
                }
                EventDatabase database5 = this.database;
                ensureInitialized(database5);
                database5.setTransactionSuccessful();
            } finally {
                EventDatabase database6 = this.database;
                ensureInitialized(database6);
                database6.endTransaction();
            }
        } finally {
            // Runs after the transaction has ended, even when an exception escapes, so a failed
            // callback cannot leave a fetch marked as in progress.
            this.fetching = false;
            stopUploadingServices();
        }
    }

    /**
     * Deletes a named conditional user property and, when it was active, also deactivates the
     * property it set. If the request carries tertiaryCondition, an event built from it is logged
     * with the stored property's origin. All changes share one transaction; a property that does
     * not exist is only logged.
     */
    public final void clearConditionalProperty(AppEventParcel appEventParcel, AppInfoParcel requestState) {
        Preconditions.checkNotNull(appEventParcel);
        Preconditions.checkNotEmpty(appEventParcel.appId);
        Preconditions.checkNotNull(appEventParcel.params);
        Preconditions.checkNotEmpty(appEventParcel.params.params);
        getAnalyticsConfig().assertOpen();
        checkInitialized();
        // Requests with neither an app name nor a fingerprint are ignored; ads-disabled requests
        // only get their app record ensured.
        if (!hasAppId(requestState)) {
            return;
        }
        if (!requestState.adsEnabled) {
            ensureAppRecord(requestState);
            return;
        }
        EventDatabase eventDatabase = this.database;
        ensureInitialized(eventDatabase);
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
                    // Only an active property has applied a value, so only then is the applied
                    // value removed as well.
                    eventDatabase4.deactivateConditional(str, appEventParcel.params.params);
                }
                AdUnitEvent adUnitEvent = appEventParcel.tertiaryCondition;
                if (adUnitEvent != null) {
                    EventParams eventParams = adUnitEvent.params;
                    Bundle copyBundle = eventParams != null ? eventParams.copyBundle() : null;
                    EventManager eventManager = getEventManager();
                    AdUnitEvent adUnitEvent2 = appEventParcel.tertiaryCondition;
                    Preconditions.checkNotNull(adUnitEvent2);
                    // The event uses the origin from the stored property, not from the request,
                    // and the timestamp carried on the request's event.
                    AdUnitEvent createEvent = eventManager.createEvent(adUnitEvent2.name, copyBundle, conditionalProperty.origin, appEventParcel.tertiaryCondition.timestamp, true);
                    Preconditions.checkNotNull(createEvent);
                    logEventUnchecked(createEvent, requestState);
                }
            } else {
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
     * Runs the bookkeeping for an app that has been installed, updated or reset. Inside one
     * transaction it syncs the "_npa" attribute with the manifest default, clears stored data when
     * the GMP app id changed, logs "_au" on a version change, then logs a first-open ("_f") or
     * first-visit ("_v") event with its user attributes. It logs "_cd" instead when that event
     * already exists and measurement is enabled.
     */
    public final void handleAppInstall(AppInfoParcel requestState) {
        int i;
        getAnalyticsConfig().assertOpen();
        checkInitialized();
        Preconditions.checkNotNull(requestState);
        Preconditions.checkNotEmpty(requestState.appId);
        if (hasAppId(requestState)) {
            EventDatabase eventDatabase = this.database;
            ensureInitialized(eventDatabase);
            ClientMetadata appRecord = eventDatabase.getAppRecord(requestState.appId);
            // A stored record that lacks an instance id while the request now has an app name gets
            // its update offset reset and its cached config removed from appRegistry.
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
            if (!requestState.adsEnabled) {
                ensureAppRecord(requestState);
                return;
            }
            long j = requestState.trialEndTime;
            // A zero trial end time means none was supplied, so the current time stamps every
            // event and attribute logged below.
            if (j == 0) {
                ((DefaultClock) getClock()).getClass();
                j = System.currentTimeMillis();
            }
            LocaleTimeInfo localeTimeInfo = this.context.getLocaleTimeInfo();
            localeTimeInfo.assertOpen();
            localeTimeInfo.enabled = null;
            localeTimeInfo.lastRefresh = 0L;
            int i2 = requestState.configVersion;
            // Only 0 (installed app) and 1 are known config versions; any other value is logged
            // and treated as 0, which selects the first-open path.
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
                // "_npa" is managed here only while absent or set with origin "auto", so a value
                // the app set itself is never overwritten. true maps to 1 and false to 0, and the
                // attribute is rewritten only when the value changes; a null default removes an
                // automatic value.
                if (userEvent == null || "auto".equals(userEvent.origin)) {
                    Boolean bool = requestState.defaultConsent;
                    if (bool != null) {
                        UserAttributeParcel userAttributeParcel = new UserAttributeParcel(j, Long.valueOf(true != bool.booleanValue() ? 0L : 1L), "_npa", "auto");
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
                ClientMetadata appRecord2 = eventDatabase5.getAppRecord(str2);
                if (appRecord2 != null) {
                    EventManager eventManager = getEventManager();
                    String str3 = requestState.appName;
                    String appInstanceId = appRecord2.getAppInstanceId();
                    String str4 = requestState.fingerprint;
                    String userId = appRecord2.getUserId();
                    eventManager.getClass();
                    // When the app id pair differs from the stored one, every row for the package
                    // is deleted from these tables and the record is dropped, so no "_au" event is
                    // logged for data that is now gone.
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
                            // The sum of deleted rows across all tables is logged only when
                            // positive.
                            int delete = writableDatabase.delete("events", "app_id=?", strArr) + writableDatabase.delete("user_attributes", "app_id=?", strArr) + writableDatabase.delete("conditional_properties", "app_id=?", strArr) + writableDatabase.delete("apps", "app_id=?", strArr) + writableDatabase.delete("raw_events", "app_id=?", strArr) + writableDatabase.delete("raw_events_metadata", "app_id=?", strArr) + writableDatabase.delete("event_filters", "app_id=?", strArr) + writableDatabase.delete("property_filters", "app_id=?", strArr) + writableDatabase.delete("audience_filter_values", "app_id=?", strArr) + writableDatabase.delete("consent_settings", "app_id=?", strArr);
                            zzpk.zzc();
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
                    // -2147483648 (Integer.MIN_VALUE) means no numeric value is stored. In that
                    // case a change is detected by comparing the stored conditional name with the
                    // request's appVersion; otherwise the stored numeric value is compared with
                    // installTime.
                    boolean versionChanged = appRecord2.getLastEventTime() != -2147483648L && appRecord2.getLastEventTime() != requestState.installTime;
                    String conditionalName = appRecord2.getConditionalName();
                    if ((appRecord2.getLastEventTime() == -2147483648L && conditionalName != null && !conditionalName.equals(requestState.appVersion)) | versionChanged) {
                        Bundle bundle = new Bundle();
                        bundle.putString("_pv", conditionalName);
                        // "_au" carries the previous value in "_pv" and is logged before the app
                        // record is updated below.
                        logEvent(new AdUnitEvent("_au", new EventParams(bundle), "auto", j), requestState);
                    }
                }
                ensureAppRecord(requestState);
                EventRecord eventRecord;
                // Config version 0 looks for an existing "_f" event, 1 for "_v"; i remembers which
                // path was taken.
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
                // No stored record means this is the first open or visit for the current data.
                if (eventRecord == null) {
                    // Rounded up to the start of the next hour
                    long j2 = 3600000;
                    // Rounds up to the start of the next hour, always strictly later: 5,400,000 ms
                    // (1.5 h) gives 7,200,000, and exactly 3,600,000 also gives 7,200,000.
                    long j3 = ((j / j2) + 1) * j2;
                    if (i != 0) {
                        // The first-visit path stores "_fvt" and logs "_v" with _c, _r and _et set
                        // to 1, plus _dac when data collection is enabled.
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
                        // The first-open path stores "_fot", tries to bind the install referrer
                        // service, then logs "_f".
                        logUserAttribute(new UserAttributeParcel(j, Long.valueOf(j3), "_fot", "auto"), requestState);
                        getAnalyticsConfig().assertOpen();
                        PlayStoreChecker playStoreChecker = this.dispatcher;
                        Preconditions.checkNotNull(playStoreChecker);
                        String str5 = requestState.appId;
                        ApplicationInfo applicationInfo = null;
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
                                    if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                                        ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                                        if (serviceInfo != null) {
                                            String str6 = serviceInfo.packageName;
                                            // Binding happens only when the resolved service
                                            // really belongs to the Play Store package, has a
                                            // name, and the store version check passes.
                                            if (serviceInfo.name != null && "com.android.vending".equals(str6) && playStoreChecker.isPlayStoreCompatible()) {
                                                Intent intent2 = new Intent(intent);
                                                try {
                                                    // Flag 1 is Context.BIND_AUTO_CREATE. A
                                                    // RuntimeException while binding is only logged, so
                                                    // first-open logging still continues.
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
                        // These flags start at 0 and are raised below only when the package data
                        // supports them.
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
                        // The stored first-open timestamp is sent as "_pfo" when it is zero or
                        // more.
                        long firstOpenTimestamp = eventDatabase9.getFirstOpenTimestamp(str7);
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
                                    // Different install and update times mean the app has been
                                    // updated since it was installed, which sets "_uwa". With the
                                    // flag on, "_uwa" is set only when no first-open timestamp was
                                    // stored. "_fi" is 1 exactly when the two times are equal.
                                    if (firstInstallTime != packageInfo.lastUpdateTime) {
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
                                // FLAG_UPDATED_SYSTEM_APP; each sets its own marker.
                                if ((applicationInfo.flags & 1) != 0) {
                                    bundle3.putLong("_sys", 1L);
                                }
                                if ((applicationInfo.flags & 128) != 0) {
                                    bundle3.putLong("_sysu", 1L);
                                }
                            }
                        }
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

    // Removes a user property; for "_npa" the manifest's ad personalization value is stored instead.
    public final void removeUserProperty(String str, AppInfoParcel request) {
        // Body of the removal, run on the worker thread. Requests with no app ids stop at once,
        // and ads-disabled requests only get their app record prepared.
        getAnalyticsConfig().checkState();
        ensureInitialized();
        if (!hasAppId(request)) {
            return;
        }
        if (!request.adsEnabled) {
            prepareAppRecord(request);
            return;
        }
        // The manifest value is written through setUserProperty as 1 or 0 at the current time and
        // the method returns, so "_npa" is never deleted here while a default exists.
        if ("_npa".equals(str) && request.defaultConsent != null) {
            getLogger().verbose.logMessage("Falling back to manifest metadata value for ad personalization");
            ((DefaultClock) getClock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Long l = true != request.defaultConsent.booleanValue() ? 0L : 1L;
            setUserProperty(new UserAttributeParcel(currentTimeMillis, l, "_npa", "auto"), request);
            return;
        }
        getLogger().verbose.logOne(this.context.nameFormatter.userPropertyName(str), "Removing user property");
        EventDatabase eventDatabase = this.database;
        ensureInitialized(eventDatabase);
        eventDatabase.beginTransaction();
        try {
            prepareAppRecord(request);
            // Removing "_id" also removes "_lair" in the same transaction.
            if ("_id".equals(str)) {
                EventDatabase eventDatabase2 = this.database;
                ensureInitialized(eventDatabase2);
                String str2 = request.appId;
                Preconditions.checkNotNull(str2);
                eventDatabase2.deleteUserAttribute(str2, "_lair");
            }
            EventDatabase eventDatabase3 = this.database;
            ensureInitialized(eventDatabase3);
            String str3 = request.appId;
            Preconditions.checkNotNull(str3);
            eventDatabase3.deleteUserAttribute(str3, str);
            EventDatabase eventDatabase4 = this.database;
            ensureInitialized(eventDatabase4);
            eventDatabase4.setTransactionSuccessful();
            getLogger().verbose.logOne(this.context.nameFormatter.userPropertyName(str), "User property removed");
        } finally {
            EventDatabase eventDatabase5 = this.database;
            ensureInitialized(eventDatabase5);
            eventDatabase5.endTransaction();
        }
    }

    // Resets all analytics data - deleting events, rows, etc across various tables.
    public final void resetAnalyticsData(AppInfoParcel request) {
        // pendingEvents is snapshotted into a new list before data is deleted; the in-flight list
        // itself is left as it is.
        if (this.pendingEvents != null) {
            ArrayList arrayList = new ArrayList();
            this.cachedEvents = arrayList;
            arrayList.addAll(this.pendingEvents);
        }
        EventDatabase eventDatabase = this.database;
        ensureInitialized(eventDatabase);
        String str = request.appId;
        Preconditions.checkNotNull(str);
        Preconditions.checkNotEmpty(str);
        eventDatabase.checkThread();
        eventDatabase.checkReady();
        try {
            SQLiteDatabase db = eventDatabase.getDatabase();
            String[] strArr = {str};
            // The row counts from ten tables are added together, and the total is logged only when
            // above 0. Failures are only logged, and nothing here runs inside a transaction.
            int delete = db.delete("apps", "app_id=?", strArr) + db.delete("events", "app_id=?", strArr) + db.delete("user_attributes", "app_id=?", strArr) + db.delete("conditional_properties", "app_id=?", strArr) + db.delete("raw_events", "app_id=?", strArr) + db.delete("raw_events_metadata", "app_id=?", strArr) + db.delete("queue", "app_id=?", strArr) + db.delete("audience_filter_values", "app_id=?", strArr) + db.delete("main_event_params", "app_id=?", strArr) + db.delete("default_event_params", "app_id=?", strArr);
            if (delete > 0) {
                ((MeasurementContext) eventDatabase.owner).logger().debug.logTwo(str, "Reset analytics data. app, records", delete);
            }
        } catch (SQLiteException e) {
            ((MeasurementContext) eventDatabase.owner).logger().error.logTwo(LogUtils.formatAppId(str), "Error resetting analytics data. appId, error", e);
        }
        // Install handling runs again only for ads-enabled requests; otherwise the app simply ends
        // up without data.
        if (request.adsEnabled) {
            handleAppInstall(request);
        }
    }

    // Sets the consent settings for a package name (appId). ConsentSettings stays in-memory and is persisted via database.
    public final void setConsentSettings(String str, ConsentSettings request) {
        getAnalyticsConfig().checkState();
        ensureInitialized();
        // The cache is updated before the database write, so a failed write is logged while the
        // new value stays in effect for this process.
        this.appConfigs.put(str, request);
        EventDatabase eventDatabase = this.database;
        ensureInitialized(eventDatabase);
        Preconditions.checkNotNull(str);
        eventDatabase.checkThread();
        eventDatabase.checkReady();
        ContentValues contentValues = new ContentValues();
        contentValues.put("app_id", str);
        contentValues.put("consent_state", request.serialize());
        try {
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row is
            // replaced rather than failing. A -1 result is logged.
            if (eventDatabase.getDatabase().insertWithOnConflict("consent_settings", null, contentValues, 5) == -1) {
                ((MeasurementContext) eventDatabase.owner).logger().error.logOne(LogUtils.formatAppId(str), "Failed to insert/update consent setting (got -1). appId");
            }
        } catch (SQLiteException e) {
            ((MeasurementContext) eventDatabase.owner).logger().error.logTwo(LogUtils.formatAppId(str), "Error storing consent setting. appId, error", e);
        }
    }

    // Stores a conditional user property; one without a trigger event is applied as a user property right away.
    public final void setConditionalUserProperty(AppEventParcel appEventParcel, AppInfoParcel request) {
        Preconditions.checkNotNull(appEventParcel);
        Preconditions.checkNotEmpty(appEventParcel.appId);
        Preconditions.checkNotNull(appEventParcel.origin);
        Preconditions.checkNotNull(appEventParcel.params);
        Preconditions.checkNotEmpty(appEventParcel.params.name);
        getAnalyticsConfig().checkState();
        ensureInitialized();
        if (!hasAppId(request)) {
            return;
        }
        if (!request.adsEnabled) {
            prepareAppRecord(request);
            return;
        }
        // A copy is modified, so the caller's parcel keeps its fields; the copy starts inactive.
        AppEventParcel conditionalEventParcel = new AppEventParcel(appEventParcel);
        boolean z = false;
        conditionalEventParcel.active = false;
        EventDatabase eventDatabase = this.database;
        ensureInitialized(eventDatabase);
        eventDatabase.beginTransaction();
        try {
            EventDatabase eventDatabase2 = this.database;
            ensureInitialized(eventDatabase2);
            String str = conditionalEventParcel.appId;
            Preconditions.checkNotNull(str);
            AppEventParcel middleCondition = eventDatabase2.getConditionalProperty(str, conditionalEventParcel.params.name);
            // A differing origin is only warned about; the update still goes ahead.
            if (middleCondition != null && !middleCondition.origin.equals(conditionalEventParcel.origin)) {
                getLogger().warn.logThree("Updating a conditional user property with different origin. name, origin, origin (from DB)", this.context.nameFormatter.userPropertyName(conditionalEventParcel.params.name), conditionalEventParcel.origin, middleCondition.origin);
            }
            // Updating an already active property keeps its stored origin, times, label, secondary
            // event and parameter timestamp, and takes only the new value. For example, an active
            // property set at 100 and updated at 200 keeps timestamp 100.
            if (middleCondition != null && middleCondition.active) {
                conditionalEventParcel.origin = middleCondition.origin;
                conditionalEventParcel.timestamp = middleCondition.timestamp;
                conditionalEventParcel.duration = middleCondition.duration;
                conditionalEventParcel.label = middleCondition.label;
                conditionalEventParcel.secondaryCondition = middleCondition.secondaryCondition;
                conditionalEventParcel.active = true;
                UserAttributeParcel userAttributeParcel = conditionalEventParcel.params;
                conditionalEventParcel.params = new UserAttributeParcel(middleCondition.params.timestamp, userAttributeParcel.getValue(), userAttributeParcel.name, middleCondition.params.origin);
            } else if (TextUtils.isEmpty(conditionalEventParcel.label)) {
                UserAttributeParcel userAttributeParcel2 = conditionalEventParcel.params;
                conditionalEventParcel.params = new UserAttributeParcel(conditionalEventParcel.timestamp, userAttributeParcel2.getValue(), userAttributeParcel2.name, conditionalEventParcel.params.origin);
                conditionalEventParcel.active = true;
                z = true;
            }
            if (conditionalEventParcel.active) {
                UserAttributeParcel userAttributeParcel3 = conditionalEventParcel.params;
                String str2 = conditionalEventParcel.appId;
                Preconditions.checkNotNull(str2);
                Object value = userAttributeParcel3.getValue();
                Preconditions.checkNotNull(value);
                UserEvent userEvent = new UserEvent(str2, conditionalEventParcel.origin, userAttributeParcel3.name, userAttributeParcel3.timestamp, value);
                EventDatabase eventDatabase3 = this.database;
                ensureInitialized(eventDatabase3);
                // A false return means the user-property limit was reached; the failure is logged,
                // and the conditional property is still stored below.
                if (eventDatabase3.upsertUserAttribute(userEvent)) {
                    getLogger().verbose.logThree("User property updated immediately", conditionalEventParcel.appId, this.context.nameFormatter.userPropertyName(userEvent.name), userEvent.value);
                } else {
                    getLogger().error.logThree("(2)Too many active user properties, ignoring", LogUtils.formatAppId(conditionalEventParcel.appId), this.context.nameFormatter.userPropertyName(userEvent.name), userEvent.value);
                }
                if (z) {
                    AdUnitEvent adUnitEvent = conditionalEventParcel.secondaryCondition;
                    if (adUnitEvent != null) {
                        long j = conditionalEventParcel.timestamp;
                        logEvent(new AdUnitEvent(adUnitEvent, j), request);
                    }
                }
            }
            EventDatabase eventDatabase4 = this.database;
            ensureInitialized(eventDatabase4);
            // The conditional row is written whether or not it became active, so a property still
            // waiting for its trigger is kept for processConditionalProperties.
            if (eventDatabase4.upsertConditionalProperty(conditionalEventParcel)) {
                getLogger().verbose.logThree("Conditional property added", conditionalEventParcel.appId, this.context.nameFormatter.userPropertyName(conditionalEventParcel.params.name), conditionalEventParcel.params.getValue());
            } else {
                getLogger().error.logThree("Too many conditional properties, ignoring", LogUtils.formatAppId(conditionalEventParcel.appId), this.context.nameFormatter.userPropertyName(conditionalEventParcel.params.name), conditionalEventParcel.params.getValue());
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

    // Validates and stores a user property; setting "_sid" also stores the next session number.
    public final void setUserProperty(UserAttributeParcel userAttributeParcel, AppInfoParcel request) {
        // Body of the setter on the worker thread. The order is: app-id and ads gates, name
        // validation, value validation, normalization, then the write in a transaction.
        getAnalyticsConfig().checkState();
        ensureInitialized();
        if (!hasAppId(request)) {
            return;
        }
        if (!request.adsEnabled) {
            prepareAppRecord(request);
            return;
        }
        int nameError = getEventManager().validateUserPropertyName(userAttributeParcel.name);
        // A non-zero code is reported as an error event carrying the name cut to 24 characters and
        // the original length, and nothing is stored.
        if (nameError != 0) {
            EventManager eventManager = getEventManager();
            String str = userAttributeParcel.name;
            getAppCatalog();
            eventManager.getClass();
            String truncatedName = EventManager.truncate(str, 24, true);
            String str2 = userAttributeParcel.name;
            int length = str2 != null ? str2.length() : 0;
            EventManager eventManager2 = getEventManager();
            ControllerCallback eventSink = this.controllerCallback;
            String appId = request.appId;
            eventManager2.getClass();
            EventManager.reportError(eventSink, appId, nameError, "_ev", truncatedName, length);
            return;
        }
        EventManager eventManager3 = getEventManager();
        String str3 = userAttributeParcel.name;
        int i = eventManager3.validateUserPropertyValue(userAttributeParcel.getValue(), str3);
        if (i != 0) {
            EventManager eventManager4 = getEventManager();
            String str4 = userAttributeParcel.name;
            getAppCatalog();
            eventManager4.getClass();
            String truncatedName2 = EventManager.truncate(str4, 24, true);
            Object value = userAttributeParcel.getValue();
            // The length reported for a bad value is its text length for strings and 0 for every
            // other type.
            int length2 = (value == null || !((value instanceof String) || (value instanceof CharSequence))) ? 0 : value.toString().length();
            EventManager eventManager5 = getEventManager();
            ControllerCallback eventSink2 = this.controllerCallback;
            String appId2 = request.appId;
            eventManager5.getClass();
            EventManager.reportError(eventSink2, appId2, i, "_ev", truncatedName2, length2);
            return;
        }
        EventManager eventManager6 = getEventManager();
        String str10 = userAttributeParcel.name;
        Object normalizedValue = eventManager6.normalizeUserPropertyValue(userAttributeParcel.getValue(), str10);
        // A value that normalizes to null is dropped silently, without an error event.
        if (normalizedValue == null) {
            return;
        }
        if ("_sid".equals(userAttributeParcel.name)) {
            long j = userAttributeParcel.timestamp;
            String str5 = userAttributeParcel.origin;
            String str6 = request.appId;
            Preconditions.checkNotNull(str6);
            EventDatabase eventDatabase = this.database;
            ensureInitialized(eventDatabase);
            UserEvent lastSessionNumber = eventDatabase.getUserAttribute(str6, "_sno");
            long j2 = 0;
            // The next session number comes from "_sno" when it holds a Long. Otherwise it is
            // backfilled from the "_s" record's startTime, or starts from 0. A stored 4 gives 5;
            // no data at all gives 1.
            if (lastSessionNumber == null || !(lastSessionNumber.value instanceof Long)) {
                if (lastSessionNumber != null) {
                    getLogger().warn.logOne(lastSessionNumber.value, "Retrieved last session number from database does not contain a valid (long) value");
                }
                EventDatabase eventDatabase2 = this.database;
                ensureInitialized(eventDatabase2);
                MeasurementRecord measurementRecord = eventDatabase2.getEventRecord(str6, "_s");
                if (measurementRecord != null) {
                    j2 = measurementRecord.startTime;
                    getLogger().debug.logOne(Long.valueOf(j2), "Backfill the session number. Last used session number");
                }
            } else {
                j2 = ((Long) lastSessionNumber.value).longValue();
            }
            Long valueOf = Long.valueOf(j2 + 1);
            // The recursive call stores "_sno" through the same validation and transaction path
            // before "_sid" itself is written.
            setUserProperty(new UserAttributeParcel(j, valueOf, "_sno", str5), request);
        }
        String str7 = request.appId;
        Preconditions.checkNotNull(str7);
        String str8 = userAttributeParcel.origin;
        Preconditions.checkNotNull(str8);
        String str11 = userAttributeParcel.name;
        long j3 = userAttributeParcel.timestamp;
        UserEvent userEvent = new UserEvent(str7, str8, str11, j3, normalizedValue);
        getLogger().debug.logTwo(this.context.nameFormatter.userPropertyName(userEvent.name), "Setting user property", normalizedValue);
        EventDatabase eventDatabase3 = this.database;
        ensureInitialized(eventDatabase3);
        eventDatabase3.beginTransaction();
        try {
            if ("_id".equals(userEvent.name)) {
                EventDatabase eventDatabase4 = this.database;
                ensureInitialized(eventDatabase4);
                UserEvent existingId = eventDatabase4.getUserAttribute(request.appId, "_id");
                // A changed "_id" value removes "_lair"; setting the same value again leaves it in
                // place.
                if (existingId != null && !userEvent.value.equals(existingId.value)) {
                    EventDatabase eventDatabase5 = this.database;
                    ensureInitialized(eventDatabase5);
                    eventDatabase5.deleteUserAttribute(request.appId, "_lair");
                }
            }
            prepareAppRecord(request);
            EventDatabase eventDatabase6 = this.database;
            ensureInitialized(eventDatabase6);
            boolean stored = eventDatabase6.upsertUserAttribute(userEvent);
            if (getAppCatalog().isEnabled(null, FlagRegistry.linkSstToSid) && "_sid".equals(userAttributeParcel.name)) {
                EventUtils eventUtils = this.bundleCodec;
                ensureInitialized(eventUtils);
                String str9 = request.appType;
                long j4 = 0;
                if (!TextUtils.isEmpty(str9)) {
                    // The hash of appType is stored on the record, or 0 when appType is empty. The
                    // record is written only when the value changed or it was already dirty.
                    j4 = eventUtils.computeHash(str9.getBytes(Charset.forName("UTF-8")));
                }
                EventDatabase eventDatabase7 = this.database;
                ensureInitialized(eventDatabase7);
                ClientMetadata appRecord = eventDatabase7.getAppRecord(request.appId);
                if (appRecord != null) {
                    appRecord.controller.config().checkState();
                    appRecord.dirty |= appRecord.lastPingTime != j4;
                    appRecord.lastPingTime = j4;
                    appRecord.controller.config().checkState();
                    if (appRecord.dirty) {
                        EventDatabase eventDatabase8 = this.database;
                        ensureInitialized(eventDatabase8);
                        eventDatabase8.updateAppRecord(appRecord);
                    }
                }
            }
            EventDatabase eventDatabase9 = this.database;
            ensureInitialized(eventDatabase9);
            eventDatabase9.setTransactionSuccessful();
            // The transaction is marked successful first, so the other changes are kept even when
            // the upsert was refused; the refusal is then reported as error 9.
            if (!stored) {
                getLogger().error.logTwo(this.context.nameFormatter.userPropertyName(userEvent.name), "Too many unique user properties are set. Ignoring user property", userEvent.value);
                EventManager eventManager7 = getEventManager();
                ControllerCallback eventSink3 = this.controllerCallback;
                String appId3 = request.appId;
                eventManager7.getClass();
                EventManager.reportError(eventSink3, appId3, 9, null, null, 0);
            }
        } finally {
            EventDatabase eventDatabase10 = this.database;
            ensureInitialized(eventDatabase10);
            eventDatabase10.endTransaction();
        }
    }

    /**
     * Validates one event and stores it as a raw event row with its metadata, then schedules an
     * upload. Requests with neither gmpAppId nor secondaryAppId skip the whole body and store
     * nothing. Blocked events, events over daily limits and oversized currency values return
     * early. Everything after prepareAppRecord runs in one transaction.
     */
    public final void logEvent(AdUnitEvent event, AppInfoParcel request) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotEmpty(request.appId);
        long nanoTime = System.nanoTime();
        getScheduler().assertOnWorkerThread();
        checkStarted();
        String appId = request.appId;

        ensureInitialized(bundleCodec);
        if (!(TextUtils.isEmpty(request.gmpAppId) && TextUtils.isEmpty(request.secondaryAppId))) {
            if (!request.measurementEnabled) {
                prepareAppRecord(request);
                return;
            }
            ensureInitialized(appConfig);
            // A blocked event is dropped. Unless one of the two blacklist settings is "1", error
            // 11 is reported (except for "_err" itself) and the method returns. When either
            // setting is "1", the app's config is instead refetched if it is stale.
            if (appConfig.isBlockedEvent(appId, event.name)) {
                getLogger().warning().logArgs(AppLogger.wrapAppId(appId), "Dropping blocked event. appId",
                        context.getFormatter().formatEventName(event.name));
                ensureInitialized(appConfig);
                if (!"1".equals(appConfig.getSetting(appId, "measurement.upload.blacklist_internal"))) {
                    ensureInitialized(appConfig);
                    if (!"1".equals(appConfig.getSetting(appId, "measurement.upload.blacklist_public"))) {
                        if (!"_err".equals(event.name)) {
                            getEventManager();
                            EventManager.reportError(controllerCallback, appId, 11, "_ev", event.name, 0);
                        }
                        return;
                    }
                }
                ensureInitialized(database);
                ClientMetadata app = database.getApp(appId);
                if (app != null) {
                    app.controller.getDatabase().assertOnWorkerThread();
                    long configFetched = app.configFetchedTime;
                    app.controller.getDatabase().assertOnWorkerThread();
                    // The newer of the last successful and last failed fetch times is compared
                    // with now; when the gap exceeds the refresh interval, fetchConfig is called.
                    long max = Math.max(configFetched, app.configFailedTime);
                    long now = ((DefaultClock) getClock()).currentTimeMillis();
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
            // The event's parameters are trimmed to the app's limit, with 25 and 100 passed as the
            // bounds.
            eventManager.trimParams(eventRecord, catalog.getClampedInt(appId,
                    FlagRegistry.MAX_EVENT_PARAMS, 25, 100));

            // Limit the parameters inside item bundles.
            int itemParamLimit;
            zzpq.zzc();
            // With the flag off the item limit is 0, and the same flag value is passed to
            // trimItems.
            if (getAppCatalog().isEnabled(null, FlagRegistry.ITEM_PARAMS_ENABLED)) {
                itemParamLimit = getAppCatalog().getClampedInt(appId,
                        FlagRegistry.MAX_ITEM_PARAMS, 10, 35);
            } else {
                itemParamLimit = 0;
            }
            // Keys are iterated in sorted order from a copied set, so the bundle can change during
            // the loop; only the "items" key is acted on.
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
            // Level 2 is Log.VERBOSE; the event is formatted only when verbose logging is enabled
            // for the tag.
            if (Log.isLoggable(getLogger().getTag(), 2)) {
                getLogger().verbose().logArg(context.getFormatter().formatEvent(event1), "Logging event");
            }

            zzpn.zzc();
            getAppCatalog().isEnabled(null, FlagRegistry.EVENT_LOGGING_FEATURE);
            ensureInitialized(database);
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
                        // 9.99 gives 9,990,000 micros. When the double value is 0, the long
                        // "value" parameter times 1,000,000 is used instead.
                        double valueDouble = event1.params.getValueAsDouble() * 1000000.0;
                        if (valueDouble == 0.0) {
                            valueDouble = Long.valueOf(event1.params.bundle.getLong("value")).longValue() * 1000000.0;
                        }
                        // Values outside the long range cannot be rounded; the transaction is
                        // committed with the app-record changes made so far, and the event itself
                        // is not stored.
                        if (!(valueDouble <= 9.223372036854776E18) || !(valueDouble >= -9.223372036854776E18)) {
                            getLogger().warning().logArgs(AppLogger.wrapAppId(appId),
                                    "Data lost. Currency value is too big. appId", Double.valueOf(valueDouble));
                            ensureInitialized(database);
                            database.setTransactionSuccessful();
                            return;
                        }
                        valueMicros = Math.round(valueDouble);
                        if ("refund".equals(event1.name)) {
                            // A refund is stored as a negative amount, so the lifetime value goes
                            // down by the refunded micros.
                            valueMicros = -valueMicros;
                        }
                    } else {
                        valueMicros = Long.valueOf(event1.params.bundle.getLong("value"));
                    }
                    if (!TextUtils.isEmpty(currency)) {
                        String currencyUpper = currency.toUpperCase(Locale.US);
                        // Only three-letter codes after upper-casing are tracked, each under its
                        // own "_ltv_" attribute such as "_ltv_USD".
                        if (currencyUpper.matches("[A-Z]{3}")) {
                            String currencyName = "_ltv_".concat(currencyUpper);
                            ensureInitialized(database);
                            UserEvent existing = database.getUserAttribute(appId, currencyName);
                            UserEvent ltv;
                            // An existing Long total is increased by this amount; any other stored
                            // value is replaced by this amount alone.
                            if (existing != null && existing.value instanceof Long) {
                                long longValue = (Long) existing.value;
                                ltv = new UserEvent(appId, event1.origin, currencyName, ((DefaultClock) getClock()).currentTimeMillis(), longValue + valueMicros);
                            } else {
                                ensureInitialized(database);
                                // Budget is the currency limit minus one slot kept for the new
                                // currency. With a limit of 3 the two most recently set "_ltv_"
                                // attributes are kept, and up to ten older ones after them are
                                // deleted.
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
                                ltv = new UserEvent(appId, event1.origin, currencyName, ((DefaultClock) getClock()).currentTimeMillis(), valueMicros);
                            }

                            ensureInitialized(database);
                            // A refused write is reported as error 9; the event itself is still
                            // logged.
                            if (!database.setUserAttribute(ltv)) {
                                getLogger().error().logThreeArgs("Too many unique user properties are set. Ignoring user property. appId",
                                        AppLogger.wrapAppId(appId), context.getFormatter().formatUserProperty(ltv.name), ltv.value);
                                getEventManager();
                                EventManager.reportError(controllerCallback, appId, 9, null, null, 0);
                            }
                        }
                    }
                }

                boolean isPublicEvent = EventManager.isPublicEventName(event1.name);
                boolean isErrorEvent = "_err".equals(event1.name);
                getEventManager();
                EventParams params = event1.params;
                // Each array-valued parameter counts its elements, so an event with a
                // three-element items array gives 3, and 4 is passed as the count including the
                // event itself.
                long parcelableCount = 0L;
                if (params != null) {
                    for (String key : params.bundle.keySet()) {
                        Object value = params.bundle.get(key);
                        if (value instanceof Parcelable[]) {
                            parcelableCount += ((Parcelable[]) value).length;
                        }
                    }
                }

                ensureInitialized(database);
                TimingStats counts = database.getDailyCounts(getUploadDay(), appId,
                        parcelableCount + 1, true, isPublicEvent, false, isErrorEvent, false);
                long eventCount = counts.eventCount;
                getAppCatalog();
                // Over-limit events are dropped with the transaction committed. The loss is logged
                // when the excess is 1, 1001, 2001 and so on, not for every event.
                long overLimit = eventCount - ((Integer) FlagRegistry.MAX_EVENTS_PER_DAY.get(null)).intValue();
                if (overLimit > 0L) {
                    if (overLimit % 1000L == 1L) {
                        LogHelper logHelper = getLogger().error();
                        NameHolder appName = AppLogger.wrapAppId(appId);
                        logHelper.logArgs(appName, "Data loss. Too many events logged. appId, count", counts.eventCount);
                    }
                    ensureInitialized(database);
                    database.setTransactionSuccessful();
                    return;
                }

                if (isPublicEvent) {
                    long publicCount = counts.publicEventCount;
                    getAppCatalog();
                    // The public-event limit also reports error 16 to the app, with the event name
                    // in "_ev".
                    long publicOverLimit = publicCount - ((Integer) FlagRegistry.MAX_PUBLIC_EVENTS_PER_DAY.get(null)).intValue();
                    if (publicOverLimit > 0L) {
                        if (publicOverLimit % 1000L == 1L) {
                            LogHelper logHelper = getLogger().error();
                            NameHolder appName = AppLogger.wrapAppId(appId);
                            long count = counts.publicEventCount;
                            logHelper.logArgs(appName, "Data loss. Too many public events logged. appId, count", count);
                        }
                        getEventManager();
                        EventManager.reportError(controllerCallback, appId, 16, "_ev", event1.name, 0);
                        ensureInitialized(database);
                        database.setTransactionSuccessful();
                        return;
                    }
                }

                if (isErrorEvent) {
                    long errorCount = counts.errorEventCount;
                    // The error-event limit is clamped to the range 0..1,000,000 and logged only
                    // when the excess is exactly 1.
                    long errorOverLimit = errorCount - Math.max(0, Math.min(1000000, getAppCatalog().getInt(request.appId, FlagRegistry.MAX_ERROR_EVENTS_PER_DAY)));
                    if (errorOverLimit > 0L) {
                        if (errorOverLimit == 1L) {
                            getLogger().error().logArgs(AppLogger.wrapAppId(appId),
                                    "Too many error events logged. appId, count", counts.errorEventCount);
                        }
                        ensureInitialized(database);
                        database.setTransactionSuccessful();
                        return;
                    }
                }

                Bundle asBundle = event1.params.copyBundle();
                // The origin is always added as "_o"; debug mode also adds "_dbg" and "_r" set to
                // 1, and "_r" later makes the row realtime.
                getEventManager().putParam(event1.origin, "_o", asBundle);

                if (getEventManager().isDebugModeEnabled(appId)) {
                    EventManager debugManager = getEventManager();
                    Long one = 1L;
                    debugManager.putParam(one, "_dbg", asBundle);
                    getEventManager().putParam(one, "_r", asBundle);
                }

                // Session start events carry the current session number when "_sno" holds a Long.
                if ("_s".equals(event1.name)) {
                    ensureInitialized(database);
                    UserEvent sessionNumber = database.getUserAttribute(request.appId, "_sno");
                    if (sessionNumber != null && sessionNumber.value instanceof Long) {
                        getEventManager().putParam(sessionNumber.value, "_sno", asBundle);
                    }
                }

                // Drop the oldest stored events beyond the allowed count.
                ensureInitialized(database);
                Preconditions.checkNotEmpty(appId);
                database.checkOnWorkerThread();
                database.checkReady();
                long deletedCount = 0L;
                try {
                    SQLiteDatabase sqldb = database.getWritableDb();
                    // Keeps the newest N rows by rowid, with N clamped to 0..1,000,000; "limit -1
                    // offset N" selects all the older rows for deletion. For example, N = 1,000
                    // with 1,003 stored rows deletes the 3 oldest. This runs before the new row is
                    // inserted.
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
                    deletedCount = 0L;
                }
                if (deletedCount > 0L) {
                    LogHelper logHelper2 = getLogger().warning();
                    NameHolder appName2 = AppLogger.wrapAppId(appId);
                    logHelper2.logArgs(appName2, "Data lost. Too many events stored on disk, deleted. appId", deletedCount);
                }

                EventBundle eventBundle = new EventBundle(context, event1.origin, appId, event1.name, event1.timestamp, asBundle);
                ensureInitialized(database);
                MeasurementRecord record = database.getEventAggregate(appId, eventBundle.name);
                MeasurementRecord updated;
                // The first event with a given name is refused when the app already uses the
                // maximum number of names (500..2000) and the event is public; it is reported as
                // error 8 and the method returns.
                if (record == null) {
                    ensureInitialized(database);
                    long eventNameCount = database.countEventNames(appId);
                    FilterConfig nameCatalog = getAppCatalog();
                    Flag maxEventNames = FlagRegistry.MAX_EVENT_NAMES;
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
                        EventManager.reportError(controllerCallback, appId, 8, null, null, 0);
                        return;
                    }
                    updated = new MeasurementRecord(appId, eventBundle.name, 0L, 0L, 0L, eventBundle.timestamp, 0L, null, null, null, null);
                } else {
                    // For a known name, withPrevious links the new bundle to the previous event's
                    // timestamp, and the aggregate keeps its counters while taking the new
                    // timestamp.
                    EventBundle merged = eventBundle.withPrevious(context, record.lastEventTimestamp);
                    long mergedTimestamp = merged.timestamp;
                    updated = new MeasurementRecord(record.appId, record.name, record.lifetimeCount, record.bundleCount, record.realtimeCount, mergedTimestamp, record.bundledTimestamp, record.sampledEventId, record.samplingRate, record.sampleExempt, record.bundledDay);
                    eventBundle = merged;
                }
                ensureInitialized(database);
                EventDatabase db3 = database;
                db3.saveEventAggregate(updated);
                getScheduler().assertOnWorkerThread();
                checkStarted();
                Preconditions.checkNotEmpty(eventBundle.appId);
                // The metadata below is built from the request, so its app id must be the same as
                // the event's.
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
                // The session token is included when either the global flag or the per-app flag
                // enables it.
                if (!TextUtils.isEmpty(request.sessionToken)) {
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
                // Stored consent is merged with the consent carried by the request, and the result
                // is written into the metadata.
                ConsentSettings settings = getConsentSettings(consentAppId)
                        .merge(ConsentSettings.parse(100, request.consent));
                builder.zzL(settings.toConsentString());

                // secondaryAppId is used only when the builder's zzar value is still empty after
                // gmpAppId was applied.
                if (builder.zzar().isEmpty() && !TextUtils.isEmpty(request.secondaryAppId)) {
                    builder.zzC(request.secondaryAppId);
                }
                if (request.certificateHash != 0L) {
                    builder.zzM(request.certificateHash);
                }
                builder.zzP(request.moduleVersion);
                ensureInitialized(bundleCodec);

                // Collect the experiment ids from the measurement flags.
                Map experimentMap;
                ArrayList experimentIds;
                int maxExperimentIds;
                List experimentList;
                // Experiment ids come from the flag map read through the content resolver; a null
                // map is treated as empty.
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
                    maxExperimentIds = (Integer) FlagRegistry.MAX_EXPERIMENT_IDS.get(null);
                    for (Map.Entry entry : (Set<Map.Entry>) experimentMap.entrySet()) {
                        // Only "measurement.id." keys with a non-zero integer value are kept.
                        // Collection stops once the configured maximum is reached; unparsable
                        // values are logged and skipped.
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
                // The ad id is added only with ad storage consent, a non-empty id and ad ids
                // enabled on the request; its enabled flag is added when present.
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
                ensureInitialized(database);
                ClientMetadata appRecord = database.getApp(request.appId);
                // A missing app record is created and saved here. Its analytics id is a fresh
                // random id, which is null without analytics consent, and its device id is set
                // only with ad storage consent.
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

                    ensureInitialized(database);
                    database.saveApp(appRecord);
                }

                // The analytics id is sent only with analytics storage consent; the ads id is sent
                // whenever it is non-empty.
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

                ensureInitialized(database);
                List userAttributes = database.getUserAttributes(request.appId);
                for (int i = 0; i < userAttributes.size(); i++) {
                    zzgl attributeProto = zzgm.zzd();
                    attributeProto.zzf(((UserEvent) userAttributes.get(i)).name);
                    attributeProto.zzg(((UserEvent) userAttributes.get(i)).timestamp);

                    ensureInitialized(bundleCodec);
                    Object value = ((UserEvent) userAttributes.get(i)).value;
                    Preconditions.checkNotNull(value);
                    attributeProto.zzc();
                    attributeProto.zzb();
                    attributeProto.zza();
                    // String, Long and Double values are copied; any other type is logged, and the
                    // attribute is still added without a value.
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
                    // With the flag on, a "_sid" attribute whose stored session token hash is
                    // non-zero and differs from the hash of the request's token makes the builder
                    // call zzy.
                    if (getAppCatalog().isEnabled(null, FlagRegistry.SESSION_ID_CHECK_ENABLED)
                            && "_sid".equals(((UserEvent) userAttributes.get(i)).name)) {
                        appRecord.controller.getDatabase().assertOnWorkerThread();
                        if (appRecord.sessionTokenHash != 0L) {
                            ensureInitialized(bundleCodec);
                            EventUtils hasher = bundleCodec;
                            String token = request.sessionToken;
                            long tokenHash = TextUtils.isEmpty(token) ? 0L : hasher.fingerprint(token.getBytes(Charset.forName("UTF-8")));
                            appRecord.controller.getDatabase().assertOnWorkerThread();
                            if (tokenHash != appRecord.sessionTokenHash) {
                                builder.zzy();
                            }
                        }
                    }
                }

                // The labelled block lets a metadata failure skip the raw event insert while the
                // transaction is still committed below.
                storeEvent: {
                    long fingerprint;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        ensureInitialized(database);
                        EventDatabase metadataDb = database;
                        zzgd metadataProto = (zzgd) builder.zzaD();
                        metadataDb.checkOnWorkerThread();
                        metadataDb.checkReady();
                        Preconditions.checkNotNull(metadataProto);
                        Preconditions.checkNotEmpty(metadataProto.zzy());
                        byte[] data = metadataProto.zzbx();
                        EventUtils metadataHasher = metadataDb.controller.bundleCodec;
                        ensureInitialized(metadataHasher);
                        // Rows are keyed by a fingerprint of the serialized metadata, so raw
                        // events with identical metadata can refer to one metadata row.
                        fingerprint = metadataHasher.fingerprint(data);

                        ContentValues cv = new ContentValues();
                        cv.put("app_id", metadataProto.zzy());
                        cv.put("metadata_fingerprint", Long.valueOf(fingerprint));
                        cv.put("metadata", data);
                        try {
                            // Conflict algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE, so an
                            // existing conflicting row is kept and no error is raised.
                            metadataDb.getWritableDb().insertWithOnConflict("raw_events_metadata", null, cv, 4);
                        } catch (SQLiteException e) {
                            ((MeasurementContext) metadataDb.owner).logger().error()
                                    .logArgs(AppLogger.wrapAppId(metadataProto.zzy()),
                                            "Error storing raw event metadata. appId", e);
                            // The SQLiteException is rethrown; the IOException handler below does
                            // not catch it, so it leaves logEvent after endTransaction runs in
                            // finally.
                            throw e;
                        }
                    } catch (IOException metadataException) {
                        getLogger().error().logArgs(AppLogger.wrapAppId(builder.zzaq()),
                            "Data loss. Failed to insert raw event metadata. appId", metadataException);
                        break storeEvent;
                    }

                    EventBundle event2 = eventBundle;
                    ensureInitialized(database);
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
                    // A "_r" parameter forces realtime. Otherwise the config must mark the event
                    // as realtime and today's realtime count must be below the app's daily
                    // maximum.
                    if (hasRealtimeParam) {
                        realtimeAllowed = true;
                    } else {
                        ensureInitialized(appConfig);
                        boolean isRealtimeEvent = appConfig.isRealtimeEvent(event2.appId, event2.name);
                        ensureInitialized(database);
                        TimingStats realtimeCounts = database.getCounts(getUploadDay(), event2.appId, false, false);
                        realtimeAllowed = isRealtimeEvent
                                && realtimeCounts.realtimeEventCount
                                   < getAppCatalog().getInt(event2.appId, FlagRegistry.MAX_REALTIME_EVENTS_PER_DAY);
                    }

                    rawEvents.checkOnWorkerThread();
                    rawEvents.checkReady();
                    Preconditions.checkNotEmpty(event2.appId);
                    EventUtils eventHasher = rawEvents.controller.bundleCodec;
                    ensureInitialized(eventHasher);
                    zzfs eventProto = zzft.zze();
                    // The serialized row keeps the previous timestamp and every bundle parameter,
                    // each added through setParamValue.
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
                        if (rawEvents.getWritableDb().insert("raw_events", null, cv2) == -1L) {
                            ((MeasurementContext) rawEvents.owner).logger().error()
                                .logArg(AppLogger.wrapAppId(event2.appId), "Failed to insert raw event (got -1). appId");
                        } else {
                            // A stored event clears the backoff, so the next uploadData does not
                            // just reschedule.
                            backoffUntil = 0L;
                        }
                    } catch (SQLiteException exception) {
                        ((MeasurementContext) rawEvents.owner).logger().error()
                            .logArgs(AppLogger.wrapAppId(event2.appId), "Error storing raw event. appId", exception);
                    }
                }
                ensureInitialized(database);
                database.setTransactionSuccessful();
            } finally {
                ensureInitialized(database);
                database.endTransaction();
            }
            // Runs after the transaction ends, on every path that reaches it, so new data always
            // leads to a scheduling decision.
            scheduleUpload();
            // Nanoseconds are rounded to the nearest millisecond: 1,499,999 ns logs 1 and
            // 1,500,000 ns logs 2.
            getLogger().verbose().logArg((System.nanoTime() - nanoTime + 500000L) / 1000000L,
                "Background event processing time, ms");
            return;
        }
    }

    /**
     * Uploads the next batch of queued bundles for one app, or refreshes an expired app config
     * when nothing is queued.
     */
    public final void uploadData() {
        ConsentType adStorage = ConsentType.AD_STORAGE;
        // Body of the upload cycle. It returns early when the service decision is missing or says
        // to use the service, during backoff, while an upload is in flight, and when offline. The
        // finally block always clears fileLockHeld and calls stopUploadingServices.
        getScheduler().checkOnWorkerThread();
        ensureInitialized();
        this.fileLockHeld = true;
        try {
            context.getClass();
            Boolean useService = context.getServiceState().shouldUseService();
            if (useService == null) {
                getLogger().warning().log("Upload data called on the client side before use of service was decided");
                return;
            }
            if (useService) {
                getLogger().error().log("Upload called in the client side when service should be used");
                return;
            }
            // During backoff nothing is sent; scheduleUpload picks a later time.
            if (this.backoffUntil > 0L) {
                scheduleUpload();
                return;
            }
            getScheduler().checkOnWorkerThread();
            if (this.pendingEvents != null) {
                getLogger().verbose().log("Uploading requested multiple times");
                return;
            }
            NetworkChecker networkClient = this.networkChecker;
            ensureInitialized(networkClient);
            if (!networkClient.isNetworkConnected()) {
                getLogger().verbose().log("Network not connected, ignoring upload request");
                scheduleUpload();
                return;
            }
            long now = ((DefaultClock) getClock()).currentTimeMillis();
            int maxIterations = getAppCatalog().getInt(null, FlagRegistry.maxBundlesPerIteration);
            getAppCatalog();
            long rawEventsCutoff = now - (Long) FlagRegistry.configCacheTime.get(null);
            // Repeats bundleRawEvents with a cutoff time until it returns false or the iteration
            // limit is reached; the loop body is empty.
            for (int iteration = 0; iteration < maxIterations && bundleRawEvents(rawEventsCutoff); iteration++) {
            }
            long lastAttempt = this.appSettings.lastUploadAttemptTime.get();
            if (lastAttempt != 0L) {
                getLogger().debug().logValue(Math.abs(now - lastAttempt), "Uploading events. Elapsed time since last upload attempt (ms)");
            }
            EventDatabase eventDatabase = this.database;
            ensureInitialized(eventDatabase);
            String appId = eventDatabase.nextQueuedAppId();
            // No app has queued bundles: the cycle instead refreshes the config of one app that
            // has raw events and a config older than the cutoff.
            if (TextUtils.isEmpty(appId)) {
                // Nothing queued: refresh the config of an app whose config has expired.
                this.lastEventRowId = -1L;
                EventDatabase eventDatabase2 = this.database;
                ensureInitialized(eventDatabase2);
                getAppCatalog();
                long configCutoff = now - (Long) FlagRegistry.configCacheTime.get(null);
                eventDatabase2.checkOnWorkerThread();
                eventDatabase2.checkInitialized();
                String expiredAppId;
                Cursor cursor2 = null;
                try {
                    // Among such apps, the one with the oldest failed-fetch time is chosen, and
                    // only one per call.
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
                    ensureInitialized(eventDatabase3);
                    ConfigEntryHolder appInfo = eventDatabase3.getApp(expiredAppId);
                    if (appInfo != null) {
                        fetchConfig(appInfo);
                    }
                }
                return;
            }
            // The highest raw event rowid is read once per cycle and reused until the no-queue
            // branch sets it back to -1.
            if (this.lastEventRowId == -1L) {
                EventDatabase eventDatabase4 = this.database;
                ensureInitialized(eventDatabase4);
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
            ensureInitialized(eventDatabase5);
            eventDatabase5.checkOnWorkerThread();
            eventDatabase5.checkInitialized();
            // A non-positive flag value for either limit makes these checks throw, since both must
            // be above 0.
            Preconditions.checkArgument(maxQueued > 0);
            Preconditions.checkArgument(max > 0);
            Preconditions.checkNotEmpty(appId);
            List arrayList;
            Cursor query = null;
            try {
                // Reads up to maxQueued queue rows for the app in rowid order, oldest first.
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
                            EventUtils bundleCodec2 = eventDatabase5.owner.bundleCodec;
                            ensureInitialized(bundleCodec2);
                            try {
                                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(blob);
                                GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                // Decompresses in 1,024-byte chunks until read returns 0 or less.
                                byte[] bArr = new byte[1024];
                                while (true) {
                                    int read = gZIPInputStream.read(bArr);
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
                                throw e;
                            }
                        } catch (IOException e3) {
                            ((MeasurementContext) eventDatabase5.context).getLogger().error().logValues(AppLogger.safeAppId(appId), "Failed to unzip queued bundle. appId", e3);
                            // A row that cannot be decompressed is skipped; continue in a do-while
                            // still evaluates the loop condition, so the cursor moves on.
                            continue;
                        }
                        // Stop once the batch would exceed the byte limit; the first bundle is always taken.
                        if (!bundles.isEmpty() && data.length + totalBytes > max) {
                            break;
                        }
                        zzgc zzgc;
                        try {
                            zzgc = (zzgc) EventUtils.mergeFrom(zzgd.zzu(), data);
                        } catch (IOException e2) {
                            ((MeasurementContext) eventDatabase5.context).getLogger().error().logValues(AppLogger.safeAppId(appId), "Failed to merge queued bundle. appId", e2);
                            continue;
                        }
                        // A non-null retry_count is copied onto the bundle builder.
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
                arrayList = Collections.emptyList();
            } finally {
                if (query != null) {
                    query.close();
                }
            }
            if (arrayList.isEmpty()) {
                return;
            }
            // With ad storage consent, the batch is cut at the first bundle whose non-empty zzK
            // value differs from the first non-empty one, so such bundles wait for a later upload.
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
                            arrayList = arrayList.subList(0, i7);
                            break;
                        }
                    }
                }
            }
            zzga zza = zzgb.zza();
            int size = arrayList.size();
            ArrayList arrayList2 = new ArrayList<>(arrayList.size());
            FilterConfig appCatalog = getAppCatalog();
            // The zzq call is skipped only when the gaia_collection_enabled setting is "1" and ad
            // storage consent is granted.
            boolean equals = "1".equals(appCatalog.settingsProvider.getSetting(appId, "gaia_collection_enabled"));
            boolean z4 = equals && getConsentSettings(appId).isGranted(adStorage);
            boolean adStorageGranted = getConsentSettings(appId).isGranted(adStorage);
            boolean analyticsGranted = getConsentSettings(appId).isGranted(ConsentType.ANALYTICS_STORAGE);
            zzqu.zzc();
            boolean keepEnhancedUserId = getAppCatalog().getBoolean(appId, FlagRegistry.enhancedUserIdEnabled);
            for (int i8 = 0; i8 < size; i8++) {
                zzgc zzgc2 = (zzgc) ((zzgd) ((Pair) arrayList.get(i8)).first).zzbB();
                // Row ids are collected in the same order as the bundles added to the batch.
                arrayList2.add((Long) ((Pair) arrayList.get(i8)).second);
                getAppCatalog().getVersion();
                zzgc2.zzam(79000L);
                // Every bundle is stamped with the same upload time, now.
                zzgc2.zzal(now);
                context.getClass();
                zzgc2.zzag(false);
                if (!z4) {
                    zzgc2.zzq();
                }
                // Without ad storage consent zzx and zzt are called; without analytics storage
                // consent, zzn.
                if (!adStorageGranted) {
                    zzgc2.zzx();
                    zzgc2.zzt();
                }
                if (!analyticsGranted) {
                    zzgc2.zzn();
                }
                ClientStore clientStore = this.appConfig;
                ensureInitialized(clientStore);
                clientStore.checkOnWorkerThread();
                clientStore.ensureConfigLoaded(appId);
                // Each rule below reads the app's redaction set again after ensureConfigLoaded; a
                // null set means none of the rules apply.
                Set set = (Set) clientStore.redactionSettings.getOrDefault(appId, null);
                if (set != null) {
                    zzgc2.zzi(set);
                }
                ClientStore clientStore2 = this.appConfig;
                ensureInitialized(clientStore2);
                clientStore2.checkOnWorkerThread();
                clientStore2.ensureConfigLoaded(appId);
                // "device_model" or the broader "device_info" causes zzp to be called.
                boolean z5 = clientStore2.redactionSettings.getOrDefault(appId, null) != null && (((Set) clientStore2.redactionSettings.getOrDefault(appId, null)).contains("device_model") || ((Set) clientStore2.redactionSettings.getOrDefault(appId, null)).contains("device_info"));
                if (z5) {
                    zzgc2.zzp();
                }
                ClientStore clientStore3 = this.appConfig;
                ensureInitialized(clientStore3);
                clientStore3.checkOnWorkerThread();
                clientStore3.ensureConfigLoaded(appId);
                if (clientStore3.redactionSettings.getOrDefault(appId, null) != null && (((Set) clientStore3.redactionSettings.getOrDefault(appId, null)).contains("os_version") || ((Set) clientStore3.redactionSettings.getOrDefault(appId, null)).contains("device_info"))) {
                    // "os_version" or "device_info" removes the OS version, or with the flag on
                    // cuts it to its major part: "14.1.2" becomes "14", and a version with no dot
                    // is left unchanged.
                    if (!getAppCatalog().getBoolean(appId, FlagRegistry.truncateOsVersion)) {
                        zzgc2.zzu();
                    } else {
                        // Keep only the major part of the OS version.
                        String zzas = zzgc2.zzas();
                        if (!TextUtils.isEmpty(zzas)) {
                            int indexOf = zzas.indexOf(".");
                            if (indexOf != -1) {
                                zzgc2.zzY(zzas.substring(0, indexOf));
                            }
                        }
                    }
                }
                ClientStore clientStore4 = this.appConfig;
                ensureInitialized(clientStore4);
                clientStore4.checkOnWorkerThread();
                clientStore4.ensureConfigLoaded(appId);
                if (clientStore4.redactionSettings.getOrDefault(appId, null) != null && ((Set) clientStore4.redactionSettings.getOrDefault(appId, null)).contains("user_id")) {
                    // "user_id" removes the "_id" user property when the bundle has one.
                    int userIdIndex = EventUtils.indexOfUserProperty(zzgc2, "_id");
                    if (userIdIndex != -1) {
                        zzgc2.zzB(userIdIndex);
                    }
                }
                ClientStore clientStore5 = this.appConfig;
                ensureInitialized(clientStore5);
                clientStore5.checkOnWorkerThread();
                clientStore5.ensureConfigLoaded(appId);
                if (clientStore5.redactionSettings.getOrDefault(appId, null) != null && ((Set) clientStore5.redactionSettings.getOrDefault(appId, null)).contains("google_signals")) {
                    zzgc2.zzq();
                }
                ClientStore clientStore6 = this.appConfig;
                ensureInitialized(clientStore6);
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
                        ((DefaultClock) getClock()).getClass();
                        fresh = expiresAt >= SystemClock.elapsedRealtime();
                    }
                    if (!fresh) {
                        stopwatch = new Stopwatch(this, getEventManager().newRandomId());
                        this.appInstanceCache.put(appId, stopwatch);
                    }
                    zzgc2.zzR(stopwatch.instanceId);
                }
                ClientStore clientStore7 = this.appConfig;
                ensureInitialized(clientStore7);
                clientStore7.checkOnWorkerThread();
                clientStore7.ensureConfigLoaded(appId);
                if (clientStore7.redactionSettings.getOrDefault(appId, null) != null && ((Set) clientStore7.redactionSettings.getOrDefault(appId, null)).contains("enhanced_user_id")) {
                    zzgc2.zzy();
                }
                // The zzy call also happens when the enhanced user id flag is off for the app, not
                // only when redaction lists "enhanced_user_id".
                if (!keepEnhancedUserId) {
                    zzgc2.zzy();
                }
                // The hash is computed after all the changes above and set through zzJ, so it
                // reflects the bundle as it will be sent.
                if (getAppCatalog().getBoolean(appId, FlagRegistry.bundleHashEnabled)) {
                    byte[] zzbx = ((zzgd) zzgc2.zzaD()).zzbx();
                    EventUtils bundleCodec3 = this.bundleCodec;
                    ensureInitialized(bundleCodec3);
                    zzgc2.zzJ(bundleCodec3.hash(zzbx));
                }
                zza.zza(zzgc2);
            }
            String logData;
            // The full readable dump is built only when verbose logging is enabled.
            if (Log.isLoggable(getLogger().getLogTag(), 2)) {
                EventUtils bundleCodec4 = this.bundleCodec;
                ensureInitialized(bundleCodec4);
                logData = bundleCodec4.toLogString((zzgb) zza.zzaD());
            } else {
                logData = null;
            }
            ensureInitialized(this.bundleCodec);
            byte[] zzbx2 = ((zzgb) zza.zzaD()).zzbx();
            ObjectHolder endpoint = this.configs.getUploadEndpoint(appId);
            try {
                Preconditions.checkArgument(!arrayList2.isEmpty());
                // The row ids are recorded before the request is sent; a list still set from an
                // earlier upload is kept and the conflict is logged.
                if (this.pendingEvents != null) {
                    getLogger().error().log("Set uploading progress before finishing the previous upload");
                } else {
                    this.pendingEvents = new ArrayList<>(arrayList2);
                }
                this.appSettings.lastUploadTime.set(now);
                // The app id for the log message comes from the first bundle; "?" is shown when
                // the batch is empty.
                String str2 = size > 0 ? zza.zzb(0).zzy() : "?";
                getLogger().verbose().logFormatted("Uploading data. app, uncompressed size, data", str2, zzbx2.length, logData);
                this.dbOpened = true;
                NetworkChecker uploadClient = this.networkChecker;
                ensureInitialized(uploadClient);
                URL url = new URL(endpoint.getUrl());
                Map headers = endpoint.getHeaders();
                // The UploadManager is created with this controller and app id and passed into the
                // HTTP task together with the request body and the endpoint headers.
                UploadManager uploadManager = new UploadManager(this, appId, 0);
                uploadClient.checkOnWorkerThread();
                uploadClient.checkInitialized();
                ((MeasurementContext) uploadClient.context).getScheduler().postNetworkTask(new HttpUploadTask(uploadClient, appId, url, zzbx2, headers, uploadManager));
            } catch (MalformedURLException e4) {
                getLogger().error().logValues(AppLogger.safeAppId(appId), "Failed to parse upload URL. Not uploading. appId", endpoint.getUrl());
            }
        } finally {
            this.fileLockHeld = false;
            stopUploadingServices();
        }
    }

    // Days since the epoch, shifted by a random per-install offset stored in the settings.
    public final long getDayIndex() {
        ((DefaultClock) getClock()).getClass();
        // Body of the day index. It uses wall-clock time plus a per-install offset of
        // 1..86,400,000 ms, created on first use and kept in settings.
        long currentTimeMillis = System.currentTimeMillis();
        ConditionalStore settings = appSettings;
        settings.checkInitialized();
        settings.checkThread();
        long offset = settings.randomDayOffset.getValue();
        // A stored 0 means no offset exists yet; nextInt returns 0..86,399,999, and the +1 ensures
        // a generated offset is never 0.
        if (offset == 0L) {
            long randomOffset = ((MeasurementContext) settings.measurement).getUtils().getRandom().nextInt(86400000);
            PreferenceLongValue offsetValue = settings.randomDayOffset;
            offset = randomOffset + 1L;
            offsetValue.updateValue(offset);
        }
        // Integer division by 86,400,000 ms: 172,800,500 ms with an offset of 1,000 gives day 2.
        return (currentTimeMillis + offset) / 1000L / 60L / 60L / 24L;
    }

    /**
     * Compares the stored version with the installed package. It returns TRUE on a match, FALSE on
     * a mismatch, and null when the package is not installed.
     */
    public final Boolean checkAppVersion(ClientMetadata appRecord) {
        try {
            // Integer.MIN_VALUE means no version code is stored, so the version name is compared
            // instead, and a null stored name never matches.
            if (appRecord.getVersionCode() != -2147483648L) {
                int versionCode = GmsInfoLocal.get(context.appContext).getPackageInfo(0, appRecord.getPackageName()).versionCode;
                if (appRecord.getVersionCode() == versionCode) {
                    return Boolean.TRUE;
                }
            } else {
                String versionName = GmsInfoLocal.get(context.appContext).getPackageInfo(0, appRecord.getPackageName()).versionName;
                String appVersion = appRecord.getAppVersion();
                if (appVersion != null && appVersion.equals(versionName)) {
                    return Boolean.TRUE;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return Boolean.FALSE;
    }

    /**
     * Rebuilds an AppInfoParcel for an app id from its stored record and consent. It returns null
     * and logs when there is no record, its app version is empty, or the installed version
     * differs.
     */
    public final AppInfoParcel buildAppInfo(String appId) {
        EventDatabase db = database;
        ensureInitialized(db);
        String requestedId = appId;
        ClientMetadata appRecord = db.getAppRecord(appId);
        LogHelper logHelper;
        Object logArg;
        String message;
        if (appRecord != null && !TextUtils.isEmpty(appRecord.getAppVersion())) {
            Boolean versionMatches = checkAppVersion(appRecord);
            // An unknown package (null) is handled like a match, so the parcel is still built.
            if (versionMatches == null || versionMatches) {
                String gmpAppId = appRecord.getGmpAppId();
                String appVersion = appRecord.getAppVersion();
                long versionCode = appRecord.getVersionCode();
                appRecord.controller.getScheduler().ensureStarted();
                String installerName = appRecord.installerName;
                appRecord.controller.getScheduler().ensureStarted();
                long firstInstallTime = appRecord.firstInstallTime;
                appRecord.controller.getScheduler().ensureStarted();
                long installTime = appRecord.installTime;
                appRecord.controller.getScheduler().ensureStarted();
                boolean measurementEnabled = appRecord.measurementEnabled;
                String instanceId = appRecord.getInstanceId();
                appRecord.controller.getScheduler().ensureStarted();
                appRecord.controller.getScheduler().ensureStarted();
                boolean adsEnabled = appRecord.adsEnabled;
                String advertisingAppId = appRecord.getAdvertisingAppId();
                appRecord.controller.getScheduler().ensureStarted();
                Boolean analyticsOverride = appRecord.analyticsOverride;
                appRecord.controller.getScheduler().ensureStarted();
                long trialEndTime = appRecord.trialEndTime;
                appRecord.controller.getScheduler().ensureStarted();
                ArrayList eventFilters = appRecord.eventFilters;
                String consentState = consentSettings(appId).serialize();
                appRecord.controller.getScheduler().ensureStarted();
                boolean dataCollectionEnabled = appRecord.dataCollectionEnabled;
                appRecord.controller.getScheduler().ensureStarted();
                long lastUpdated = appRecord.lastUpdated;
                // The parcel is positional; the literals fill the fields that a stored record does
                // not supply.
                return new AppInfoParcel(appId, gmpAppId, appVersion, versionCode, installerName, firstInstallTime,
                        installTime, null, measurementEnabled, false, instanceId, 0L, 0, adsEnabled, false,
                        advertisingAppId, analyticsOverride, trialEndTime, eventFilters, consentState, "", null,
                        dataCollectionEnabled, lastUpdated);
            }
            logHelper = getLogger().error;
            logArg = Logger.wrapSensitive(appId);
            message = "App version does not match; dropping. appId";
        } else {
            logHelper = getLogger().warning;
            logArg = requestedId;
            message = "No app data available; dropping";
        }
        logHelper.logOne(logArg, message);
        return null;
    }

    /**
     * Runs and clears pendingTasks only when no fetch, network or upload work is in progress;
     * otherwise it logs the three flags and leaves the tasks queued.
     */
    public final void stopServicesIfIdle() {
        getScheduler().ensureStarted();
        if (!fetchInProgress && !networkInProgress && !uploadInProgress) {
            getLogger().info.logMessage("Stopping uploading service(s)");
            ArrayList list = pendingTasks;
            // A null task list means nothing was ever registered, so there is nothing to run or
            // clear.
            if (list == null) {
                return;
            }
            for (Runnable runnable : (ArrayList<Runnable>) list) {
                runnable.run();
            }
            List runnables = pendingTasks;
            Preconditions.checkNotNull(runnables);
            runnables.clear();
            return;
        }
        getLogger().info.logThree("Not stopping services. fetch, network, upload", fetchInProgress, networkInProgress,
                uploadInProgress);
    }

    /**
     * Decides when the next upload should run and arranges it, with JobScheduler on API 24 and
     * above and AlarmManager below. When offline it registers a connectivity receiver instead. The
     * target time comes from the latest stored activity, the last attempt and retry markers,
     * exponential retry backoff and the general backoff setting. Every path that does not schedule
     * ends by cancelling any pending upload.
     */
    public final void scheduleUpload() {
        getScheduler().ensureStarted();
        checkStarted();
        // Uploads stay suspended for an hour after the suspension started.
        if (uploadSuspendedAt > 0L) {
            ((DefaultClock) getClock()).getClass();
            // Twenty minutes after suspension, 3,600,000 − 1,200,000 leaves 2,400,000 ms; while
            // time remains, the receiver is unregistered and pending uploads are cancelled.
            long remaining = 3600000L - Math.abs(SystemClock.elapsedRealtime() - uploadSuspendedAt);
            if (remaining > 0L) {
                getLogger().info
                        .logOne(remaining, "Upload has been suspended. Will update scheduling later in approximately ms");
                getNetworkReceiver().unregister();
                UploadScheduler scheduler = eventHandler;
                ensureInitialized(scheduler);
                scheduler.cancelUpload();
                return;
            }
            uploadSuspendedAt = 0L;
        }
        LogHelper logHelper;
        String message;
        if (context.isReady() && isUploadNeeded()) {
            ((DefaultClock) getClock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            getAppCatalog();
            long uploadInterval = Math.max(0L, ((Long) PatchVersion.uploadInterval.get(null)).longValue());
            EventDatabase eventsDb = database;
            ensureInitialized(eventsDb);
            int hasRealtime;
            // Realtime data in either raw events or the queue selects the realtime interval, and
            // the debug variant when a debug app other than ".none." is set.
            if ((eventsDb.queryLong("select count(1) > 0 from raw_events where realtime = 1", null) != 0L ? 1 : 0) == 0) {
                EventDatabase queueDb = database;
                ensureInitialized(queueDb);
                if ((queueDb.queryLong("select count(1) > 0 from queue where has_realtime = 1", null) != 0L ? 1 : 0) == 0) {
                    hasRealtime = 0;
                } else {
                    hasRealtime = 1;
                }
            } else {
                hasRealtime = 1;
            }
            ConfigFlag intervalFlag;
            if (hasRealtime != 0) {
                String debugApp = getAppCatalog().getDebugApp("debug.firebase.analytics.app");
                if (!TextUtils.isEmpty(debugApp) && !".none.".equals(debugApp)) {
                    getAppCatalog();
                    intervalFlag = PatchVersion.debugRealtimeInterval;
                } else {
                    getAppCatalog();
                    intervalFlag = PatchVersion.realtimeInterval;
                }
            } else {
                getAppCatalog();
                intervalFlag = PatchVersion.standardInterval;
            }
            long minInterval = Math.max(0L, ((Long) intervalFlag.get(null)).longValue());
            long firstMarker = appSettings.firstMarker.getValue();
            long nextMarker = appSettings.nextMarker.getValue();
            EventDatabase queueDb = database;
            ensureInitialized(queueDb);
            long lastBundleEnd = queueDb.queryLongOrDefault(0L, "select max(bundle_end_timestamp) from queue", null);
            EventDatabase rawEventsDb = database;
            ensureInitialized(rawEventsDb);
            // The latest activity is the newer of the last queued bundle end and the last raw
            // event; 0 means nothing is stored and leads to "Next upload time is 0".
            long lastActivity = Math.max(lastBundleEnd,
                    rawEventsDb.queryLongOrDefault(0L, "select max(timestamp) from raw_events", null));
            long nextUploadTime;
            computed: {
                none: {
                    if (lastActivity != 0L) {
                        // Each stored time is folded to the same distance before now: with now at
                        // 10,000, a value of 12,000 becomes 8,000, so a clock change cannot push
                        // uploads far into the future.
                        long activityTime = currentTimeMillis - Math.abs(lastActivity - currentTimeMillis);
                        long firstTime = currentTimeMillis - Math.abs(firstMarker - currentTimeMillis);
                        long retryTime = currentTimeMillis - Math.abs(nextMarker - currentTimeMillis);
                        nextUploadTime = uploadInterval + activityTime;
                        long latestAttempt = Math.max(firstTime, retryTime);
                        // For realtime data the earlier of activity and the last attempt, plus the
                        // minimum interval, replaces the default of activity plus upload interval.
                        if (hasRealtime != 0 && latestAttempt > 0L) {
                            nextUploadTime = Math.min(activityTime, latestAttempt) + minInterval;
                        }
                        EventUtils intervalChecker = bundleCodec;
                        ensureInitialized(intervalChecker);
                        // When the minimum interval has not yet passed since the last attempt, the
                        // upload waits until it has.
                        if (!intervalChecker.hasIntervalElapsed(latestAttempt, minInterval)) {
                            nextUploadTime = latestAttempt + minInterval;
                        }
                        // Exponential backoff for retries; gives up after the configured number of attempts.
                        if (retryTime != 0L && retryTime >= activityTime) {
                            int attempt = 0;
                            while (true) {
                                getAppCatalog();
                                if (attempt >= Math.min(20,
                                        Math.max(0, ((Integer) PatchVersion.maxRetries.get(null)).intValue()))) {
                                    break none;
                                }
                                getAppCatalog();
                                nextUploadTime += Math.max(0L, ((Long) PatchVersion.retryBaseDelay.get(null)).longValue())
                                        * (1L << attempt);
                                if (nextUploadTime > retryTime) {
                                    break;
                                }
                                attempt++;
                            }
                        }
                        break computed;
                    }
                }
                nextUploadTime = 0L;
            }
            if (nextUploadTime != 0L) {
                NetworkChecker monitor = networkChecker;
                ensureInitialized(monitor);
                if (monitor.isNetworkAvailable()) {
                    long backoffStart = appSettings.backoffTime.getValue();
                    getAppCatalog();
                    long backoffInterval = Math.max(0L, ((Long) PatchVersion.backoffInterval.get(null)).longValue());
                    EventUtils intervalChecker = bundleCodec;
                    ensureInitialized(intervalChecker);
                    // A backoff interval that has not yet elapsed pushes the time to at least its
                    // end.
                    long scheduledTime = !intervalChecker.hasIntervalElapsed(backoffStart, backoffInterval)
                            ? Math.max(nextUploadTime, backoffStart + backoffInterval) : nextUploadTime;
                    getNetworkReceiver().unregister();
                    ((DefaultClock) getClock()).getClass();
                    long delay = scheduledTime - System.currentTimeMillis();
                    // A time already past is replaced by the minimum delay, and the first marker
                    // is set to now.
                    if (delay <= 0L) {
                        getAppCatalog();
                        delay = Math.max(0L, ((Long) PatchVersion.minimumDelay.get(null)).longValue());
                        PreferenceLongValue uploadMarker = appSettings.firstMarker;
                        ((DefaultClock) getClock()).getClass();
                        uploadMarker.updateValue(System.currentTimeMillis());
                    }
                    getLogger().info.logOne(delay, "Upload scheduled in approximately ms");
                    UploadScheduler scheduler = eventHandler;
                    ensureInitialized(scheduler);
                    scheduler.checkInitialized();
                    ((MeasurementContext) scheduler.measurement).getClass();
                    Context context = ((MeasurementContext) scheduler.measurement).appContext;
                    if (!EventManager.isReceiverEnabled(context)) {
                        ((MeasurementContext) scheduler.measurement).getLogger().warning
                                .logMessage("Receiver not registered/enabled");
                    }
                    if (!EventManager.isServiceEnabled(context)) {
                        ((MeasurementContext) scheduler.measurement).getLogger().warning
                                .logMessage("Service not registered/enabled");
                    }
                    scheduler.cancelUpload();
                    ((MeasurementContext) scheduler.measurement).getLogger().info.logOne(delay, "Scheduling upload, millis");
                    ((MeasurementContext) scheduler.measurement).clock.getClass();
                    long triggerAt = SystemClock.elapsedRealtime() + delay;
                    ((MeasurementContext) scheduler.measurement).getClass();
                    // A short delay also starts the in-process uploader, unless it already has a
                    // scheduled time.
                    if (delay < Math.max(0L, ((Long) PatchVersion.shortDelayThreshold.get(null)).longValue())
                            && (scheduler.getUploader().scheduledTime != 0L ? 1 : 0) == 0) {
                        scheduler.getUploader().schedule(delay);
                    }
                    ((MeasurementContext) scheduler.measurement).getClass();
                    if (Build.VERSION.SDK_INT >= 24) {
                        Context appContext = ((MeasurementContext) scheduler.measurement).appContext;
                        ComponentName name = new ComponentName(appContext,
                                "com.google.android.gms.measurement.AppMeasurementJobService");
                        int jobId = scheduler.getJobId();
                        PersistableBundle bundle = new PersistableBundle();
                        ((BaseBundle) bundle).putString("action", "com.google.android.gms.measurement.UPLOAD");
                        // The job may run after the delay and must run by twice the delay.
                        zzbt.zza(appContext,
                                new JobInfo.Builder(jobId, name).setMinimumLatency(delay).setOverrideDeadline(delay + delay)
                                .setExtras(bundle).build(), "com.google.android.gms", "UploadAlarm");
                    } else {
                        AlarmManager manager = scheduler.alarmManager;
                        if (manager != null) {
                            ((MeasurementContext) scheduler.measurement).getClass();
                            // Type 2 is AlarmManager.ELAPSED_REALTIME, matching the
                            // elapsedRealtime-based trigger time; the repeat interval is never
                            // shorter than the delay.
                            manager.setInexactRepeating(2, triggerAt,
                                    Math.max(((Long) PatchVersion.alarmInterval.get(null)).longValue(), delay),
                                    scheduler.getUploadIntent());
                        }
                    }
                    return;
                }
                getLogger().info.logMessage("No network");
                NetworkChangeReceiver receiver = getNetworkReceiver();
                receiver.controller.checkStarted();
                receiver.controller.getScheduler().ensureStarted();
                // The receiver is registered only once, and its initial connected state is
                // recorded when it registers.
                if (!receiver.registered) {
                    receiver.controller.measurement.appContext.registerReceiver(receiver,
                            new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    NetworkChecker receiverMonitor = receiver.controller.networkChecker;
                    ensureInitialized(receiverMonitor);
                    receiver.connected = receiverMonitor.isNetworkAvailable();
                    receiver.controller.getLogger().info
                            .logOne(receiver.connected, "Registering connectivity change receiver. Network connected");
                    receiver.registered = true;
                }
            } else {
                logHelper = getLogger().info;
                message = "Next upload time is 0";
                logHelper.logMessage(message);
                getNetworkReceiver().unregister();
            }
        } else {
            logHelper = getLogger().info;
            message = "Nothing to upload or uploading impossible";
            logHelper.logMessage(message);
            getNetworkReceiver().unregister();
        }
        // Reached on every path that did not schedule an upload, including the offline path, so no
        // earlier schedule is left pending.
        UploadScheduler uploadScheduler = eventHandler;
        ensureInitialized(uploadScheduler);
        uploadScheduler.cancelUpload();
    }

    /**
     * Adds engagement time to "_se" (session-scoped) or "_lte" (lifetime) and writes the total
     * into the bundle builder, replacing an existing entry or appending one. A stored 5,000 plus
     * 1,200 gives 6,200. The total is saved to the database only when the added time is positive.
     */
    public final void updateEngagementProperty(zzgc event, long engagementTime, boolean sessionScoped) {
        EventDatabase db = database;
        ensureInitialized(db);
        String propertyName;
        if (true != sessionScoped) {
            propertyName = "_lte";
        } else {
            propertyName = "_se";
        }
        UserEvent existing = db.getUserEvent(event.zzaq(), propertyName);
        UserEvent updated;
        if (existing != null && existing.value != null) {
            String appId = event.zzaq();
            ((DefaultClock) getClock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Long total = (Long) existing.value + engagementTime;
            updated = new UserEvent(appId, "auto", propertyName, currentTimeMillis, total);
        } else {
            String appId = event.zzaq();
            ((DefaultClock) getClock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Long total = engagementTime;
            updated = new UserEvent(appId, "auto", propertyName, currentTimeMillis, total);
        }
        zzgl builder = zzgm.zzd();
        builder.zzf(propertyName);
        ((DefaultClock) getClock()).getClass();
        builder.zzg(System.currentTimeMillis());
        builder.zze((Long) updated.value);
        zzgm property = (zzgm) builder.zzaD();
        int index = EventUtils.findParamIndex(event, propertyName);
        // A negative index means the property is not on the bundle yet, so it is appended.
        if (index >= 0) {
            event.zzan(index, property);
        } else {
            event.zzm(property);
        }
        if (engagementTime > 0L) {
            EventDatabase propertyDb = database;
            ensureInitialized(propertyDb);
            propertyDb.insertUserEvent(updated);
            String scope = true != sessionScoped ? "lifetime" : "session-scoped";
            getLogger().info.logTwo(scope, "Updated engagement user property. scope, value", updated.value);
        }
    }

    /**
     * True when at least one raw event exists or some app has a pending id, checked in that order.
     */
    public final boolean hasStoredData() {
        this.getScheduler().checkOnWorkerThread();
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
     * Creates or updates the stored record for an app from the request and returns it. Ids are set
     * according to consent, stored consent is narrowed by the request's own consent, and several
     * fields are copied behind flags. The record is written back only when it is marked dirty.
     */
    public final ClientMetadata prepareAppRecord(AppInfoParcel request) {
        ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
        this.getScheduler().checkOnWorkerThread();
        this.checkInitialized();
        Preconditions.checkNotNull(request);
        Preconditions.checkNotEmpty(request.appId);
        // A non-empty region is cached as this app's instance id, so uploadData uses it while its
        // time to live lasts.
        if (!request.region.isEmpty()) {
            this.appInstanceCache.put(request.appId, new Stopwatch(this, request.region));
        }

        EventDatabase databaseHelper = this.database;
        ensureInitialized(databaseHelper);
        ClientMetadata appRecord = databaseHelper.getApp(request.appId);
        // Stored consent is intersected with the consent parsed from the request, so a permission
        // counts only when both grant it.
        ConsentSettings requestedConsent = this.getConsentSettings(request.appId).intersect(ConsentSettings.fromString(100, request.sourceId));
        ConsentType adType = ConsentType.AD_STORAGE;
        String resettableId;
        if (requestedConsent.isGranted(adType)) {
            resettableId = this.appSettings.getMeasurementId(request.appId, request.consentEnabled);
        } else {
            resettableId = "";
        }
        block: {
            // A new record gets a random id only with analytics consent and the resettable id only
            // with ad storage consent.
            if (appRecord == null) {
                appRecord = new ClientMetadata(this.context, request.appId);
                if (requestedConsent.isGranted(analyticsType)) {
                    appRecord.setAppVersion(this.generateRandomId(requestedConsent));
                }
                if (requestedConsent.isGranted(adType)) {
                    appRecord.setLocale(resettableId);
                }
            } else {
                if (requestedConsent.isGranted(adType) && resettableId != null) {
                    appRecord.controller.getDatabase().checkOnWorkerThread();
                    // When the resettable id changes, the record stores it and may, depending on
                    // the stored ad id info, replace the random id and mark "_lair" when "_id" is
                    // set without a "_lair" value.
                    if (!resettableId.equals(appRecord.locale)) {
                        appRecord.setLocale(resettableId);
                        if (request.consentEnabled) {
                            ConditionalStore conditionStore = this.appSettings;
                            String appId = request.appId;
                            if (!"00000000-0000-0000-0000-000000000000"
                                    .equals((requestedConsent.isGranted(adType) ? conditionStore.getAdIdInfo(appId) : new Pair<>("", Boolean.FALSE)).first)) {
                                appRecord.setAppVersion(this.generateRandomId(requestedConsent));
                                EventDatabase idDb = this.database;
                                ensureInitialized(idDb);
                                if (idDb.getUserAttribute(request.appId, "_id") != null) {
                                    EventDatabase lairDb = this.database;
                                    ensureInitialized(lairDb);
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
                        break block;
                    }
                }
                // An existing record with an empty value gets a random one when analytics consent
                // allows it.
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
        // Each direct assignment raises dirty only when the value changes, so an unchanged request
        // leads to no database write through these fields.
        appRecord.dirty |= appRecord.inProgress != consentEnabled;
        appRecord.inProgress = consentEnabled;

        Boolean defaultConsent = request.defaultConsent;
        appRecord.controller.getDatabase().checkOnWorkerThread();
        appRecord.dirty |= !ApiExceptions.equal(appRecord.optOut, defaultConsent);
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
        if (appRecord.dirty) {
            EventDatabase updateDb = this.database;
            ensureInitialized(updateDb);
            updateDb.updateApp(appRecord);
        }
        return appRecord;
    }

    // Cached per app id; otherwise read from consent_settings, defaulting to "G1".
    public final ConsentSettings getConsentSettings(String appId) {
        // Returns the app's consent from the cache, or reads it from consent_settings, using "G1"
        // when no row exists, and parses it with 100.
        ConsentSettings defaultSettings = ConsentSettings.DEFAULT;
        this.getScheduler().checkOnWorkerThread();
        this.checkInitialized();
        ConsentSettings settings = (ConsentSettings) this.appConfigs.get(appId);
        if (settings == null) {
            EventDatabase db = this.database;
            ensureInitialized(db);
            Preconditions.checkNotNull(appId);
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
                ((MeasurementContext) db.service).getClock().errorLog
                        .log("select consent_state from consent_settings where app_id=? limit 1;",
                        "Database error", e);
                // Database errors are logged and rethrown, so callers never receive a fallback
                // value for a failed read.
                throw e;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            settings = ConsentSettings.fromString(100, consentState);
            // The value read from the database, or the "G1" default, is cached and written back,
            // so an app without a row gets one after its first lookup.
            this.setConsentSettings(appId, settings);
        }
        return settings;
    }

    public UploadController(AppContext appContext) {
        // Each helper is built and initialized before it is assigned, so ensureInitialized accepts
        // it from the first call on.
        this.context = MeasurementContext.getInstance(appContext.appContext, null, null);
        this.lastEventRowId = -1L;
        this.configs = new ClockHelper(this);
        EventUtils bundle = new EventUtils(this);
        bundle.initialize();
        this.bundleCodec = bundle;
        NetworkChecker netChecker = new NetworkChecker(this);
        netChecker.initialize();
        this.networkChecker = netChecker;
        ClientStore config = new ClientStore(this);
        config.initialize();
        this.appConfig = config;
        this.appConfigs = new HashMap();
        this.appInstanceCache = new HashMap();
        // A MeasurementTask2 holding this controller and the context is posted to the scheduler
        // from inside the constructor.
        this.getScheduler().post(new MeasurementTask2(8, this, appContext));
    }

    /**
     * Removes only the first parameter with a matching name and stops there.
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
        // An existing "_err" parameter leaves the record unchanged, so a second error cannot
        // overwrite the first.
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
        // "_err" holds the numeric code and "_ev" the name; both are appended.
        record.zzf(errParam);
        record.zzf(nameParam);
    }

    /**
     * Either id is enough; only requests with neither id are ignored by the callers.
     */
    public static final boolean hasAppId(AppInfoParcel state) {
        return !TextUtils.isEmpty(state.appName) || !TextUtils.isEmpty(state.fingerprint);
    }

    public static UploadController getInstance(Context context) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two controllers.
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
    public final Clock getClock() {
        // Clock, logger, scheduler, random source and config all come from the shared
        // MeasurementContext, which must not be null.
        MeasurementContext service = this.context;
        Preconditions.checkNotNull(service);
        return service.clock;
    }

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
    public final AppLogger getLogger() {
        MeasurementContext service = this.context;
        Preconditions.checkNotNull(service);
        return service.getLogger();
    }

    @Override
    public final Context getContext() {
        return this.context.context;
    }

    @Override
    public final AnalyticsConfig getScheduler() {
        MeasurementContext service = this.context;
        Preconditions.checkNotNull(service);
        return service.getScheduler();
    }

    public final EventLogger getRandomSource() {
        MeasurementContext service = this.context;
        Preconditions.checkNotNull(service);
        return service.getRandomSource();
    }

    // When start's "_sc" equals end's "_pc", start's positive "_et" is added to end's and start gets "_fr" = 1.
    public final boolean mergeEngagementTime(zzfs start, zzfs end) {
        // Callers must pass an "_e" event as start.
        Preconditions.checkArgument("_e".equals(start.zzo()));
        ensureInitialized(bundleCodec);
        zzfx startEngagement = EventUtils.findParam((zzft) start.zzaD(), "_sc");
        String endSessionId = null;
        String startSessionId = startEngagement == null ? null : startEngagement.zzh();
        ensureInitialized(bundleCodec);
        zzfx endSession = EventUtils.findParam((zzft) end.zzaD(), "_pc");
        if (endSession != null) {
            endSessionId = endSession.zzh();
        }
        // Returns false when the ids are absent or differ. When they match it returns true even if
        // start has no positive "_et" to move. For example, start 3,000 and end 2,000 give end
        // 5,000.
        if (endSessionId == null || !endSessionId.equals(startSessionId)) {
            return false;
        }
        Preconditions.checkArgument("_e".equals(start.zzo()));
        ensureInitialized(bundleCodec);
        zzfx engagement = EventUtils.findParam((zzft) start.zzaD(), "_et");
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
        return true;
    }

    public final BaseActivity getAppCatalog() {
        MeasurementContext service = this.context;
        Preconditions.checkNotNull(service);
        return service.config;
    }

    public final EventDatabase getDatabase2() {
        EventDatabase db = this.database;
        ensureInitialized(db);
        return db;
    }

    /**
     * Throws when the receiver has not been created, rather than returning null.
     */
    public final CollectionStarter getNetworkReceiver() {
        CollectionStarter receiver = this.appCallbacks;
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
        // Without analytics storage consent no id is created, and null is returned.
        if (!consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
            return null;
        }
        byte[] randomBytes = new byte[16];
        this.getRandomSource().getSecureRandom().nextBytes(randomBytes);
        // BigInteger with signum 1 keeps the value non-negative, and %032x pads with leading
        // zeros, so the result is always 32 hex digits even when the first byte is 0.
        return String.format(Locale.US, "%032x", new BigInteger(1, randomBytes));
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it; T is inferred as an
     * unchecked type at the call site, and the cast is erased.
     */
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
