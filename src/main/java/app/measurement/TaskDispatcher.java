/*
 * Sends measurement work to a measurement service, which is either the remote service found
 * through an availability check or the in-app AppMeasurementService. submitTask runs a Runnable at
 * once when a service is attached. Otherwise it queues the Runnable, up to 1000 of them, arms a
 * watchdog timer and starts a connection, and flushServiceTasks later runs and clears the queue.
 * checkServiceAvailable picks the connection path and caches its answer in memory and, in most
 * cases, in the "use_service" preference. buildRequestConfig gathers the AppInfoParcel that goes
 * with each request, and uploadFromLocalDatabase drains the local SQLite "messages" table into the
 * service in batches of 100.
 */
package app.measurement;

import util.AppContext;

import consentSettings.AnalyticsParams;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Pair;

import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.measurement.zzqu;
import com.google.android.gms.internal.measurement.zzrj;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import binding.ServiceBinder;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import base.ChoosePresenter;

import app.api.feature.AvailabilityResolver;
import com.google.android.gms.common.internal.Preconditions;
import app.pkginfo.PackageHelperSingleton;

/**
 * Extends ServiceHost; needsInitialization returns false. Most methods begin with checkMainThread
 * and checkInitialized, so callers must meet whatever those checks require.
 */
public final class TaskDispatcher extends ServiceHost {
    /**
     * Null until checkServiceAvailable first runs; afterwards it holds the cached answer for the
     * life of this object. It is volatile so getServiceAvailable, which does no thread check,
     * reads the latest value.
     */
    public volatile Boolean serviceAvailable;
    /**
     * Non-null exactly while isServiceConnected reports true; onServiceDisconnected and
     * disconnectFromService set it back to null.
     */
    public RemoteMeasurementService service;
    /**
     * Raw list of Runnables waiting for a connection, filled by submitTask (capped at 1000) and
     * emptied only by flushServiceTasks.
     */
    public final ArrayList serviceTaskQueue = new ArrayList<>();
    /**
     * Holds lastUpdateTime, which updateTimestamp sets from SystemClock.elapsedRealtime.
     */
    public final ConnectionHolder clock;
    /**
     * Holds the connecting flag and the remote client, and is itself passed as the callback object
     * when binding or connecting.
     */
    public final ConnectionOwner connectionCallbacks;
    /**
     * Timer rescheduled by updateTimestamp with the delay from
     * FlagRegistry.serviceIdleDisconnectMillis.
     */
    public final DelayedTask metadataUploadTask;
    /**
     * Armed for 60000 ms whenever submitTask queues a task; flushServiceTasks cancels it.
     */
    public final DelayedTask serviceWatchdog;

    /**
     * Both DelayedTask instances share this dispatcher and the container and differ only in the
     * trailing integer argument.
     */
    public TaskDispatcher(MeasurementContext serviceContainer) {
        super(serviceContainer);
        clock = new ConnectionHolder(serviceContainer.timeSource);
        connectionCallbacks = new ConnectionOwner(this);
        metadataUploadTask = new DelayedTask(this, serviceContainer, 0);
        serviceWatchdog = new DelayedTask(this, serviceContainer, 1);
    }

    /**
     * Only acts when a service was attached, so a repeated disconnect callback does nothing. It
     * drops the service reference and immediately calls connectToService, so later submitTask
     * calls queue their work instead of calling a dead binder.
     */
    public static void onServiceDisconnected(TaskDispatcher dispatcher, ComponentName name) {
        dispatcher.checkMainThread();
        if (dispatcher.service != null) {
            dispatcher.service = null;
            ((MeasurementContext) dispatcher.container).getLogger().info.logOne(name, "Disconnected from device MeasurementService");
            dispatcher.checkMainThread();
            dispatcher.connectToService();
        }
    }

    /**
     * Sends stored records, and then the optional pending parcel, to remote in passes of at most
     * 100 rows. A pass that reads exactly 100 rows triggers another, up to 1001 passes. Example
     * with 250 stored rows: the passes read 100, 100 and 50; the third pass sets i to 50, appends
     * pending and ends the loop. With exactly 200 rows, a third pass reads 0 rows and then appends
     * pending. A failed read gives null, sets i to 0, still appends pending and stops.
     */
    public final void uploadFromLocalDatabase(RemoteMeasurementService remote, AbstractSafeParcelable pending, AppInfoParcel appInfo) {
        checkMainThread();
        checkInitialized();
        ((MeasurementContext) container).getClass();
        ((MeasurementContext) container).getClass();
        // Starting at 100 makes the first pass run; each pass then overwrites i with the count it
        // read.
        int i = 100;
        for (int j = 0; j < 1001 && i == 100; j++) {
            ArrayList list = new ArrayList();
            LocalEventStore lv = ((MeasurementContext) container).getLocalStore();
            lv.checkMainThread();
            List events;
            // Reads queued records from the local database, retrying while the database is locked
            readLocal:
            {
                // Once readFailed is set, every later call skips the database and yields null. It
                // is set when openDatabase returns null or when a non-locking SQLite error occurs.
                if (lv.readFailed) {
                    events = null;
                    break readLocal;
                }
                ArrayList entries = new ArrayList();
                MeasurementContext owner = ((MeasurementContext) lv.container);
                Context context = owner.context;
                owner.getClass();
                // A missing database file yields an empty list rather than null, so i becomes 0
                // and pending is still sent.
                if (!context.getDatabasePath("google_app_measurement_local.db").exists()) {
                    events = entries;
                    break readLocal;
                }
                // Five attempts at most. Only a locked database sleeps between attempts, for 5,
                // 25, 45, 65 and 85 ms. Other SQLite errors set readFailed but the loop still runs
                // its remaining attempts. If none reaches the break, the "reasonable time" message
                // is logged and events is null.
                int delay = 5;
                for (int a = 0; a < 5; a++) {
                    SQLiteDatabase db = null;
                    Cursor cursor = null;
                    try {
                        db = lv.openDatabase();
                        if (db == null) {
                            lv.readFailed = true;
                            events = null;
                            break readLocal;
                        }
                        db.beginTransaction();
                        // Finds the newest type 3 row. The next query then reads only rows with a
                        // smaller rowid, so rows written after that break stay for a later read.
                        // Example: if the newest break is rowid 40, only rowids below 40 are read,
                        // oldest first.
                        Cursor type = db.query("messages", new String[]{"rowid"}, "type=?", new String[]{"3"}, null, null, "rowid desc", "1");
                        long id;
                        try {
                            if (type.moveToFirst()) {
                                id = type.getLong(0);
                            } else {
                                id = -1L;
                            }
                        } finally {
                            if (type != null) {
                                type.close();
                            }
                        }
                        String[] args;
                        String where;
                        if (id != -1L) {
                            where = "rowid<?";
                            args = new String[]{String.valueOf(id)};
                        } else {
                            where = null;
                            args = null;
                        }
                        // The limit of 100 matches the batch size the outer loop compares i
                        // against.
                        cursor = db.query("messages", new String[]{"rowid", "type", "entry"}, where, args, null, null, "rowid asc", Integer.toString(100));
                        long rowId = -1L;
                        // rowId ends as the last row visited, including skipped type 3 rows,
                        // unknown types and rows whose parcel failed to parse, so the delete below
                        // removes those too.
                        while (cursor.moveToNext()) {
                            rowId = cursor.getLong(0);
                            int type2 = cursor.getInt(1);
                            byte[] blob = cursor.getBlob(2);
                            Parcel parcel;
                            AbstractSafeParcelable parcelable = null;
                            // Types 0, 1 and 2 are decoded as event, user property and conditional
                            // user property, matching the log texts and the type 2 that
                            // sendConditionalUserProperty inserts. setDataPosition(0) rewinds
                            // after unmarshall so the CREATOR reads from the start, and recycle in
                            // finally returns the Parcel even when parsing throws.
                            if (type2 == 0) {
                                parcel = Parcel.obtain();
                                try {
                                    parcel.unmarshall(blob, 0, blob.length);
                                    parcel.setDataPosition(0);
                                    parcelable = (AdUnitEvent) AdUnitEvent.CREATOR.createFromParcel(parcel);
                                } catch (SafeParcelReader.ParseException ignored) {
                                    ((MeasurementContext) lv.container).getLogger().warning.logMessage("Failed to load event from local database");
                                } finally {
                                    parcel.recycle();
                                }
                            } else if (type2 == 1) {
                                parcel = Parcel.obtain();
                                try {
                                    parcel.unmarshall(blob, 0, blob.length);
                                    parcel.setDataPosition(0);
                                    parcelable = (UserAttributeParcel) UserAttributeParcel.CREATOR.createFromParcel(parcel);
                                } catch (SafeParcelReader.ParseException ignored) {
                                    ((MeasurementContext) lv.container).getLogger().warning.logMessage("Failed to load user property from local database");
                                } finally {
                                    parcel.recycle();
                                }
                            } else if (type2 == 2) {
                                parcel = Parcel.obtain();
                                try {
                                    parcel.unmarshall(blob, 0, blob.length);
                                    parcel.setDataPosition(0);
                                    parcelable = (AppEventParcel) AppEventParcel.CREATOR.createFromParcel(parcel);
                                } catch (SafeParcelReader.ParseException ignored) {
                                    ((MeasurementContext) lv.container).getLogger().warning.logMessage("Failed to load conditional user property from local database");
                                } finally {
                                    parcel.recycle();
                                }
                            } else if (type2 == 3) {
                                ((MeasurementContext) lv.container).getLogger().notice.logMessage("Skipping app launch break");
                                continue;
                            } else {
                                ((MeasurementContext) lv.container).getLogger().warning.logMessage("Unknown record type in local database");
                                continue;
                            }
                            if (parcelable != null) {
                                entries.add(parcelable);
                            }
                        }
                        String[] args2;
                        // When no row was read, rowId stays -1, so only rows with a rowid of at
                        // most -1 would match the delete.
                        args2 = new String[]{Long.toString(rowId)};
                        // The delete runs in the same transaction as the reads, so the rows are
                        // removed only if the transaction is marked successful below.
                        int del = db.delete("messages", "rowid <= ?", args2);
                        // A shortfall is only logged; the parsed entries are still returned and
                        // sent.
                        if (del < entries.size()) {
                            ((MeasurementContext) lv.container).getLogger().warning.logMessage("Fewer entries removed from local database than expected");
                        }
                        // The commit happens before the return; the finally block then closes the
                        // cursor and database on every path.
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        events = entries;
                        break readLocal;
                    } catch (SQLiteFullException e) {
                        ((MeasurementContext) lv.container).getLogger().warning.logOne(e, "Error reading entries from local database");
                        lv.readFailed = true;
                    } catch (SQLiteDatabaseLockedException e) {
                        // A locked database is the only error that neither sets readFailed nor
                        // ends the attempt early; the growing delay gives the lock holder time.
                        SystemClock.sleep(delay);
                        delay += 20;
                    } catch (SQLiteException e) {
                        // Ending a transaction that was never marked successful rolls it back, so
                        // no rows are deleted when reading failed midway.
                        if (db != null) {
                            if (db.inTransaction()) {
                                db.endTransaction();
                            }
                        }
                        ((MeasurementContext) lv.container).getLogger().warning.logOne(e, "Error reading entries from local database");
                        lv.readFailed = true;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (db != null) {
                            db.close();
                        }
                    }
                }
                ((MeasurementContext) lv.container).getLogger().notice.logMessage("Failed to read events from database in reasonable time");
                events = null;
            }
            // A null result ends the outer loop through i = 0; an empty list does the same because
            // its size is 0.
            if (events != null) {
                list.addAll(events);
                i = events.size();
            } else {
                i = 0;
            }
            // Pending is added only on the last pass, so it reaches the service after all older
            // stored records.
            if (pending != null && i < 100) {
                list.add(pending);
            }
            int size = list.size();
            // Dispatches each parcel by its runtime type. A RemoteException is logged per item and
            // the rest still go out; the failed item is not written back, since its row was
            // already deleted.
            for (int i2 = 0; i2 < size; i2++) {
                AbstractSafeParcelable item = (AbstractSafeParcelable) list.get(i2);
                if (item instanceof AdUnitEvent) {
                    try {
                        remote.uploadBatch((AdUnitEvent) item, appInfo);
                    } catch (RemoteException remoteException) {
                        ((MeasurementContext) container).getLogger().warning.logOne(remoteException, "Failed to send event to the service");
                    }
                } else if (item instanceof UserAttributeParcel) {
                    try {
                        remote.registerCallback((UserAttributeParcel) item, appInfo);
                    } catch (RemoteException remoteException) {
                        ((MeasurementContext) container).getLogger().warning.logOne(remoteException, "Failed to send user property to the service");
                    }
                } else if (item instanceof AppEventParcel) {
                    try {
                        remote.setConditionalUserProperty((AppEventParcel) item, appInfo);
                    } catch (RemoteException remoteException) {
                        ((MeasurementContext) container).getLogger().warning.logOne(remoteException, "Failed to send conditional user property to the service");
                    }
                } else {
                    ((MeasurementContext) container).getLogger().warning.logMessage("Discarding data. Unrecognized parcel type.");
                }
            }
        }
    }

    /**
     * Serializes the property and stores it locally as record type 2 unless it exceeds 131072
     * bytes. Example: a 140000-byte result skips the insert and leaves result false. The insert
     * result, a copy, the original and a session-bearing AppInfoParcel go to SendConditionalTask
     * through submitTask, so the task runs now or after a connection.
     */
    public final void sendConditionalUserProperty(AppEventParcel property) {
        checkMainThread();
        checkInitialized();
        ((MeasurementContext) container).getClass();
        LocalEventStore lv = ((MeasurementContext) container).getLocalStore();
        ((MeasurementContext) lv.container).getEventManager().getClass();
        byte[] bytes = EventManager.serialize(property);
        boolean result;
        if (bytes.length > 131072) {
            ((MeasurementContext) lv.container).getLogger().verbose.logMessage("Conditional user property too long for local database. Sending directly to service");
            result = false;
        } else {
            result = lv.insertRecord(2, bytes);
        }
        // The copy is made here, before the task is submitted, so it holds the property's state at
        // call time.
        AppEventParcel copy = new AppEventParcel(property);
        AppInfoParcel appInfo = buildRequestConfig(true);
        submitTask(new SendConditionalTask(this, appInfo, result, copy, property));
    }

    /**
     * Builds the AppInfoParcel sent with requests from the app info, preferences, option flags and
     * package data. withSession decides whether a pending timed session value is read and
     * consumed. Several values are computed once and cached on appInfo: the signature hash,
     * gmpAppId and the instance id cache.
     */
    public final AppInfoParcel buildRequestConfig(boolean withSession) {
        ((MeasurementContext) container).getClass();
        ObjectUtils appInfo = ((MeasurementContext) container).getAppInfo();
        String firebaseId = null;
        if (withSession) {
            ChoosePresenter logger = ((MeasurementContext) container).getLogger();
            if (((MeasurementContext) logger.container).getPreferenceStore().session != null) {
                TimedSession session = ((MeasurementContext) logger.container).getPreferenceStore().session;
                session.store.checkMainThread();
                session.store.checkMainThread();
                long stamp = session.store.getPrefs().getLong(session.timestampKey, 0L);
                long elapsed;
                // A stored timestamp of 0 means no session start is recorded; the session is reset
                // and elapsed is treated as 0, which yields no value.
                if (stamp == 0L) {
                    session.reset();
                    elapsed = 0L;
                } else {
                    ((MeasurementContext) session.store.container).timeSource.getClass();
                    elapsed = Math.abs(stamp - System.currentTimeMillis());
                }
                long interval = session.interval;
                Pair pair;
                // The session value is used only when the elapsed time falls between one and two
                // intervals. Example with an interval of 1000 ms: 1500 ms returns the stored value
                // and count, 2500 ms resets and discards it, and 500 ms leaves it untouched. reset
                // runs on both the used and the discarded paths.
                if (elapsed >= interval) {
                    if (elapsed <= interval + interval) {
                        String value = session.store.getPrefs().getString(session.valueKey, null);
                        long count = session.store.getPrefs().getLong(session.countKey, 0L);
                        session.reset();
                        if (value != null && count > 0L) {
                            Long boxedCount = count;
                            pair = new Pair<>(value, boxedCount);
                        } else {
                            pair = PreferenceStore.EMPTY_SESSION;
                        }
                    } else {
                        session.reset();
                        pair = null;
                    }
                } else {
                    pair = null;
                }
                // EMPTY_SESSION is compared by identity. It marks a due session with no usable
                // value or count, and like null it leaves firebaseId null.
                if (pair != null && pair != PreferenceStore.EMPTY_SESSION) {
                    firebaseId = AnalyticsParams.concat(String.valueOf(pair.second), ":", (String) pair.first);
                }
            }
        }
        appInfo.checkMainThread();
        String appId = appInfo.getAppId();
        String appName = appInfo.getAppName();
        appInfo.checkInitialized();
        String versionName = appInfo.appVersion;
        appInfo.checkInitialized();
        long firstOpenTime = appInfo.firstOpenTime;
        appInfo.checkInitialized();
        Preconditions.checkNotNull(appInfo.appInstanceId);
        String appInstanceId = appInfo.appInstanceId;
        ((MeasurementContext) appInfo.container).options.checkConfig();
        appInfo.checkInitialized();
        appInfo.checkMainThread();
        long appSignatureHash = appInfo.appSignatureHash;
        // 0 means the hash has not been computed yet. Results are: -1 when MD5 is unavailable or
        // no signatures are returned; 0 for an excluded package, a null package manager or an
        // unknown package name; otherwise the MD5 of the first signature folded to a long by
        // EventManager.toLong. The result is stored on appInfo, so a stored 0 is recomputed on the
        // next call while -1 or a real hash is reused.
        if (appSignatureHash == 0L) {
            EventManager eventManager = ((MeasurementContext) appInfo.container).getEventManager();
            Context context = ((MeasurementContext) appInfo.container).context;
            String s = context.getPackageName();
            eventManager.checkMainThread();
            Preconditions.checkNotEmpty(s);
            PackageManager packageManager = context.getPackageManager();
            MessageDigest messageDigest = EventManager.getMd5Digest();
            long hash = -1L;
            if (messageDigest == null) {
                ((MeasurementContext) eventManager.container).getLogger().warning.logMessage("Could not get MD5 instance");
            } else {
                try {
                    if (packageManager != null && !eventManager.isExcludedPackage(context, s)) {
                        Signature[] sigs = PackageHelperSingleton.getPackageHelper(context).getPackageInfo(64, ((MeasurementContext) eventManager.container).context.getPackageName()).signatures;
                        if (sigs != null && sigs.length > 0) {
                            hash = EventManager.toLong(messageDigest.digest(sigs[0].toByteArray()));
                        } else {
                            ((MeasurementContext) eventManager.container).getLogger().notice.logMessage("Could not get signatures");
                        }
                    } else {
                        hash = 0L;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    ((MeasurementContext) eventManager.container).getLogger().warning.logOne(e, "Package name not found");
                    hash = 0L;
                }
            }
            appSignatureHash = appInfo.appSignatureHash = hash;
        }
        boolean isDebugEnabled = ((MeasurementContext) appInfo.container).isDebugEnabled();
        // collectionAllowed is the inverse of the stored consentDisabled flag.
        boolean collectionAllowed = !((MeasurementContext) appInfo.container).getPreferenceStore().consentDisabled;
        appInfo.checkMainThread();
        String firebaseInstanceId = null;
        // The instance id is fetched only in debug mode and only when the test flag is off.
        // FirebaseAnalytics is looked up by class name at runtime, so a missing class just leaves
        // the id null. Failures in getInstance or getFirebaseInstanceId are logged and also leave
        // it null.
        if (((MeasurementContext) appInfo.container).isDebugEnabled()) {
            zzrj.zzc();
            if (((MeasurementContext) appInfo.container).options.isFlagEnabled(null, FlagRegistry.disableFirebaseInstanceId)) {
                ((MeasurementContext) appInfo.container).getLogger().info.logMessage("Disabled IID for tests.");
            } else {
                Class<?> clsLoaded = null;
                try {
                    clsLoaded = ((MeasurementContext) appInfo.container).context.getClassLoader().loadClass("com.google.firebase.analytics.FirebaseAnalytics");
                } catch (ClassNotFoundException ignored) {
                }
                if (clsLoaded != null) {
                    Object instance = null;
                    try {
                        instance = clsLoaded.getDeclaredMethod("getInstance", Context.class).invoke(null, ((MeasurementContext) appInfo.container).context);
                    } catch (Exception e) {
                        ((MeasurementContext) appInfo.container).getLogger().analyticsError.logMessage("Failed to obtain Firebase Analytics instance");
                    }
                    if (instance != null) {
                        try {
                            firebaseInstanceId = (String) clsLoaded.getDeclaredMethod("getFirebaseInstanceId").invoke(instance);
                        } catch (Exception e) {
                            ((MeasurementContext) appInfo.container).getLogger().instanceIdError.logMessage("Failed to retrieve Firebase Instance Id");
                        }
                    }
                }
            }
        }
        MeasurementContext owner = (MeasurementContext) appInfo.container;
        // A stored interval of 0 means none is set, and the cap is used. Otherwise the smaller
        // value wins. Example with a cap of 3600000: a stored 600000 gives 600000, and a stored
        // 7200000 gives 3600000.
        long hasValue = owner.getPreferenceStore().uploadInterval.get();
        long uploadIntervalMillis;
        if (hasValue == 0L) {
            uploadIntervalMillis = owner.uploadIntervalCap;
        } else {
            uploadIntervalMillis = Math.min(owner.uploadIntervalCap, hasValue);
        }
        appInfo.checkInitialized();
        int configVersion = appInfo.configVersion;
        Boolean flag2 = ((MeasurementContext) appInfo.container).options.getBooleanFlag("google_analytics_adid_collection_enabled");
        // A missing flag counts as enabled; only an explicit false turns ad id collection off.
        boolean FLAG2Bool = flag2 == null || flag2;
        PreferenceStore lv = ((MeasurementContext) appInfo.container).getPreferenceStore();
        lv.checkMainThread();
        boolean result = lv.getPrefs().getBoolean("deferred_analytics_collection", false);
        appInfo.checkInitialized();
        String appNamespace = appInfo.appNamespace;
        Boolean flag3 = ((MeasurementContext) appInfo.container).options.getBooleanFlag("google_analytics_default_allow_ad_personalization_signals");
        // Inverts the default-allow flag while keeping null when the flag is absent. Example: a
        // flag of true passes FALSE, and no flag passes null.
        Boolean flag3Bool3 = flag3 == null ? null : Boolean.valueOf(!flag3);
        long trialEndTime = appInfo.trialEndTime;
        List eventFilters = appInfo.eventFilters;
        String sourceId = ((MeasurementContext) appInfo.container).getPreferenceStore().getConsentState().getSourceId();
        // gmpAppId is filled lazily on first use and reused afterwards.
        if (appInfo.gmpAppId == null) {
            appInfo.gmpAppId = ((MeasurementContext) appInfo.container).getEventManager().getGmpAppId();
        }
        String gmpAppId = appInfo.gmpAppId;
        zzqu.zzc();
        String id = null;
        // With session stitching enabled, the cached instance id is refetched when the last fetch
        // is more than 86400000 ms old and firebaseInstanceId is null. It is also fetched when
        // nothing is cached yet. Otherwise id stays null.
        if (((MeasurementContext) appInfo.container).options.isFlagEnabled(null, FlagRegistry.sessionStitchingClientDev)) {
            appInfo.checkMainThread();
            if (appInfo.firebaseTimestamp != 0L) {
                ((MeasurementContext) appInfo.container).timeSource.getClass();
                long interval = System.currentTimeMillis() - appInfo.firebaseTimestamp;
                if (appInfo.appInstanceIdCache != null) {
                    if (interval > 86400000L && appInfo.firebaseInstanceId == null) {
                        appInfo.fetchAppInstanceId();
                    }
                }
            }
            if (appInfo.appInstanceIdCache == null) {
                appInfo.fetchAppInstanceId();
            }
            id = appInfo.appInstanceIdCache;
        }
        BaseActivity options = ((MeasurementContext) appInfo.container).options;
        Object optionsOwner = options.container;
        Boolean flag4 = options.getBooleanFlag("google_analytics_sgtm_upload_enabled");
        // A missing sgtm flag counts as disabled.
        boolean flag4Bool = flag4 == null ? false : flag4;
        zzpz.zzc();
        long apiVersion = 0L;
        // When the flag is on, apiVersion is the target SDK of the app id's package. It stays 0
        // when the package manager is null, when no ApplicationInfo is returned, or when the
        // package is not found, because i keeps its 0 through the catch.
        if (((MeasurementContext) appInfo.container).options.isFlagEnabled(null, FlagRegistry.collectionClientLogTargetApiVersion)) {
            ChoosePresenter pres = ((MeasurementContext) appInfo.container).getEventManager();
            String pkg = appInfo.getAppId();
            if (((MeasurementContext) pres.container).context.getPackageManager() != null) {
                int i = 0;
                try {
                    ApplicationInfo info = PackageHelperSingleton.getPackageHelper(((MeasurementContext) pres.container).context).getApplicationInfo(0, pkg);
                    if (info != null) {
                        i = info.targetSdkVersion;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                    ((MeasurementContext) pres.container).getClass();
                    ((MeasurementContext) pres.container).getLogger().packageError.logOne(pkg, "PackageManager failed to find running app: app_id");
                }
                apiVersion = i;
            }
        }
        // The argument order must match the AppInfoParcel constructor; 79000L is passed as a fixed
        // value.
        return new AppInfoParcel(appId, appName, versionName, firstOpenTime, appInstanceId, 79000L, appSignatureHash, firebaseId, isDebugEnabled, collectionAllowed, firebaseInstanceId, uploadIntervalMillis, configVersion, FLAG2Bool, result, appNamespace, flag3Bool3, trialEndTime, eventFilters, sourceId, gmpAppId, id, flag4Bool, apiVersion);
    }

    /**
     * Decides whether to use the remote service or the local implementation and caches the answer
     * in serviceAvailable. A stored "use_service" of true returns true without any check. An
     * absent or false preference leads to the check, or to true directly when configVersion is 1.
     * The result is stored unless the status was 2, 3, 9 or unexpected, or unless the result is
     * false in the lite version.
     */
    public final boolean checkServiceAvailable() {
        checkMainThread();
        checkInitialized();
        if (serviceAvailable == null) {
            checkMainThread();
            checkInitialized();
            PreferenceStore lv = ((MeasurementContext) container).getPreferenceStore();
            lv.checkMainThread();
            Boolean flag;
            if (!lv.getPrefs().contains("use_service")) {
                flag = null;
            } else {
                flag = lv.getPrefs().getBoolean("use_service", false);
            }
            boolean available = true;
            if (flag == null || !flag) {
                boolean result = false;
                // Whether the outcome is stored in the preferences
                boolean persist = true;
                ((MeasurementContext) container).getClass();
                ObjectUtils appInfo = ((MeasurementContext) container).getAppInfo();
                appInfo.checkInitialized();
                if (appInfo.configVersion != 1) {
                    ((MeasurementContext) container).getLogger().info.logMessage("Checking service availability");
                    EventManager eventManager = ((MeasurementContext) container).getEventManager();
                    eventManager.getClass();
                    int availabilityStatus = AvailabilityResolver.instance.getAvailabilityStatus(((MeasurementContext) eventManager.container).context, 12451000);
                    // Status codes are read through the log texts. 0 (available) and 18 (updating)
                    // count as available. 1 (missing) counts as unavailable and is stored. 3, 9
                    // and any other code count as unavailable and are not stored, so the check
                    // repeats on a later run.
                    switch (availabilityStatus) {
                        case 0:
                            ((MeasurementContext) container).getLogger().info.logMessage("Service available");
                            result = true;
                            break;
                        case 1:
                            ((MeasurementContext) container).getLogger().info.logMessage("Service missing");
                            break;
                        case 2:
                            ((MeasurementContext) container).getLogger().debug.logMessage("Service container out of date");
                            // For an out-of-date service on a new enough local version, the answer
                            // depends on the preference. Example: with no preference stored and
                            // version 20000, result is true. With a stored false, result is false.
                            // Neither outcome is persisted.
                            if (((MeasurementContext) container).getEventManager().getVersion() >= 17443) {
                                result = flag == null;
                                persist = false;
                            }
                            break;
                        case 3:
                            ((MeasurementContext) container).getLogger().notice.logMessage("Service disabled");
                            persist = false;
                            break;
                        case 9:
                            ((MeasurementContext) container).getLogger().notice.logMessage("Service invalid");
                            persist = false;
                            break;
                        case 18:
                            ((MeasurementContext) container).getLogger().notice.logMessage("Service updating");
                            result = true;
                            break;
                        default:
                            ((MeasurementContext) container).getLogger().notice.logOne(availabilityStatus, "Unexpected service status");
                            persist = false;
                            break;
                    }
                } else {
                    result = true;
                }
                // The lite version cannot fall back to the local service, so an unavailable result
                // there is only warned about and never stored.
                if (!result && ((MeasurementContext) container).options.isLiteVersion()) {
                    ((MeasurementContext) container).getLogger().warning.logMessage("No way to upload. Consider using the full version of Analytics");
                } else if (persist) {
                    PreferenceStore lv2 = ((MeasurementContext) container).getPreferenceStore();
                    lv2.checkMainThread();
                    SharedPreferences.Editor editor = lv2.getPrefs().edit();
                    editor.putBoolean("use_service", result);
                    editor.apply();
                }
                available = result;
            }
            serviceAvailable = available;
        }
        return serviceAvailable;
    }

    /**
     * Runs the queued tasks in order. A RuntimeException from one task is logged and the rest
     * still run. The queue is cleared only after the loop, and the watchdog is cancelled because
     * nothing is waiting any more.
     */
    public final void flushServiceTasks() {
        checkMainThread();
        ((MeasurementContext) container).getLogger().info.logOne(serviceTaskQueue.size(), "Processing queued up service tasks");
        for (Runnable task : (ArrayList<Runnable>) serviceTaskQueue) {
            try {
                task.run();
            } catch (RuntimeException e) {
                ((MeasurementContext) container).getLogger().warning.logOne(e, "Task exception while flushing queue");
            }
        }
        serviceTaskQueue.clear();
        serviceWatchdog.cancel();
    }

    /**
     * Runs the task at once if connected. Otherwise it queues it unless 1000 tasks are already
     * waiting, in which case the task is dropped with a warning. Each queued task re-arms the
     * 60000 ms watchdog and asks connectToService to connect, which returns early if an attempt is
     * already running.
     */
    public final void submitTask(Runnable runnable) throws IllegalStateException {
        checkMainThread();
        if (isServiceConnected()) {
            runnable.run();
            return;
        }
        long size = serviceTaskQueue.size();
        ((MeasurementContext) container).getClass();
        if (size >= 1000L) {
            ((MeasurementContext) container).getLogger().warning.logMessage("Discarding data. Max runnable queue size reached");
            return;
        }
        serviceTaskQueue.add(runnable);
        serviceWatchdog.schedule(60000L);
        connectToService();
    }

    /**
     * Records the current elapsed realtime on clock and pushes metadataUploadTask out by the
     * serviceIdleDisconnectMillis delay, so each call restarts that timer.
     */
    public final void updateTimestamp() {
        checkMainThread();
        ConnectionHolder clock = this.clock;
        ((AppContext) clock.connection).getClass();
        clock.lastUpdateTime = SystemClock.elapsedRealtime();
        PrivacySpanListener task = metadataUploadTask;
        ((MeasurementContext) container).getClass();
        task.schedule((Long) FlagRegistry.serviceIdleDisconnectMillis.get(null));
    }

    /**
     * Does nothing when already connected. When checkServiceAvailable is false, it binds to the
     * in-app AppMeasurementService, but only outside the lite version and only if the manifest
     * declares the service. Otherwise it builds a remote client on the main looper. Both paths set
     * connecting under a lock on connectionCallbacks; while it stays true, further calls log and
     * return without starting another attempt.
     */
    public final void connectToService() {
        checkMainThread();
        checkInitialized();
        if (isServiceConnected()) {
            return;
        }
        if (!checkServiceAvailable()) {
            if (((MeasurementContext) container).options.isLiteVersion()) {
                return;
            }
            ((MeasurementContext) container).getClass();
            List<ResolveInfo> resolveInfos = ((MeasurementContext) container).context.getPackageManager().queryIntentServices(
                    new Intent().setClassName(((MeasurementContext) container).context, "com.google.android.gms.measurement.AppMeasurementService"), 65536);
            // Without a manifest entry for AppMeasurementService, neither implementation can be
            // used, so nothing is bound.
            if (resolveInfos == null || resolveInfos.isEmpty()) {
                ((MeasurementContext) container).getLogger().warning.logMessage("Unable to use remote or local measurement implementation. Please register the AppMeasurementService service in the app manifest");
                return;
            }
            Intent intent = new Intent("com.google.android.gms.measurement.START");
            MeasurementContext owner = (MeasurementContext) container;
            Context context = owner.context;
            owner.getClass();
            intent.setComponent(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
            ConnectionOwner connectionCallbacks = this.connectionCallbacks;
            connectionCallbacks.owner.checkMainThread();
            Context context2 = ((MeasurementContext) connectionCallbacks.owner.container).context;
            ServiceBinder connection = ServiceBinder.getInstance();
            synchronized (connectionCallbacks) {
                if (connectionCallbacks.connecting) {
                    ((MeasurementContext) connectionCallbacks.owner.container).getLogger().info.logMessage("Connection attempt already in progress");
                    return;
                }
                ((MeasurementContext) connectionCallbacks.owner.container).getLogger().info.logMessage("Using local app measurement service");
                connectionCallbacks.connecting = true;
                connection.bind(context2, intent, connectionCallbacks.owner.connectionCallbacks, 129);
            }
            return;
        }
        ConnectionOwner connectionCallbacks = this.connectionCallbacks;
        connectionCallbacks.owner.checkMainThread();
        Context context = ((MeasurementContext) connectionCallbacks.owner.container).context;
        synchronized (connectionCallbacks) {
            if (connectionCallbacks.connecting) {
                ((MeasurementContext) connectionCallbacks.owner.container).getLogger().info.logMessage("Connection attempt already in progress");
                return;
            }
            // A client that is already connecting or connected is kept, so repeated calls do not
            // replace it.
            if (connectionCallbacks.client != null && (connectionCallbacks.client.isConnecting() || connectionCallbacks.client.isConnected())) {
                ((MeasurementContext) connectionCallbacks.owner.container).getLogger().info.logMessage("Already awaiting connection attempt");
                return;
            }
            // connectionCallbacks is passed twice, once for each of the client's two listener
            // parameters.
            connectionCallbacks.client = new ConnectionConfig(context, Looper.getMainLooper(), connectionCallbacks, connectionCallbacks);
            ((MeasurementContext) connectionCallbacks.owner.container).getLogger().info.logMessage("Connecting to remote service");
            connectionCallbacks.connecting = true;
            Preconditions.checkNotNull(connectionCallbacks.client);
            connectionCallbacks.client.checkAvailabilityAndConnect();
        }
    }

    /**
     * Tears down both connection paths. The remote client is disconnected if it is live and then
     * dropped, and the local binding is unbound. Unbinding when nothing is bound raises
     * IllegalArgumentException or IllegalStateException, which are ignored here. The service
     * reference is cleared last, and the queued tasks and the connecting flag are left as they
     * are.
     */
    public final void disconnectFromService() {
        checkMainThread();
        checkInitialized();
        ConnectionOwner connectionCallbacks = this.connectionCallbacks;
        if (connectionCallbacks.client != null && (connectionCallbacks.client.isConnected() || connectionCallbacks.client.isConnecting())) {
            connectionCallbacks.client.disconnect();
        }
        connectionCallbacks.client = null;
        try {
            ServiceBinder.getInstance().unbind(((MeasurementContext) container).context, connectionCallbacks);
        } catch (IllegalStateException | IllegalArgumentException ignored) {
        }
        service = null;
    }

    /**
     * Returns true when the local implementation is used; otherwise the service counts as
     * supported only if its version reaches the storageConsentSupportVersion flag.
     */
    public final boolean isDynamiteVersionSupported() {
        checkMainThread();
        checkInitialized();
        if (!checkServiceAvailable()) {
            return true;
        }
        long version = ((MeasurementContext) container).getEventManager().getVersion();
        return version >= ((Integer) FlagRegistry.storageConsentSupportVersion.get(null));
    }

    @Override
    public final boolean needsInitialization() {
        return false;
    }

    public final boolean isServiceConnected() {
        checkMainThread();
        checkInitialized();
        return service != null;
    }

    /**
     * Returns the cached answer without any check; it is null until checkServiceAvailable has run.
     */
    public final Boolean getServiceAvailable() {
        return serviceAvailable;
    }

    /**
     * Builds the request info without a session, so no stored session value is consumed, and
     * submits a DispatchTask with kind 3 and the caller's AtomicReference. The task runs now or
     * once a connection is made.
     */
    public final void fetchUserProperties(AtomicReference reference) {
        checkMainThread();
        checkInitialized();
        AppInfoParcel info = buildRequestConfig(false);
        submitTask(new DispatchTask(3, this, reference, info));
    }
}
