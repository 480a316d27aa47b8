package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;
import app.measurement.Checks;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

// This file is one part of the UploadController class. This part handles conditional user
// properties when an event arrives, and checks the stored database version and its file lock.
// Members declared in other parts and used here:
//   public final void logEvent(AdUnitEvent event, AppInfoParcel request)
//   public final AppRecord prepareAppRecord(AppInfoParcel request)
//   public final void checkInitialized()
//   public final AppLogger getLogger()
//   public final Scheduler getScheduler()
public final class UploadController implements ServiceProvider {
    public static volatile UploadController instance;
    public EventDatabase database;
    public ConditionalStore appSettings;
    public KeyedEntryCache audienceState;
    public PlayStoreChecker dispatcher;
    public CollectionStarter appCallbacks;
    public EmptyEventTask clientConfig;
    public EventSink eventSink;
    public boolean fetchPending;
    public long lastEventRowId;
    public int batchIndex;
    public ArrayList pendingEvents;
    public int batchCount;
    public boolean fetching;
    public String lastAppId;
    public FileChannel fileChannel;
    public boolean running;
    public boolean dbOpened;
    public FileLock fileLock;
    public ArrayList cachedEvents;
    public ArrayList pendingUploads;
    public SessionInfo currentSession;
    public boolean started = false;
    public final ControllerCallbacks callbacks = new ControllerCallbacks(this);
    public final MeasurementService context;
    public long backoffUntil;
    public final ClockHelper configs;
    public final EventUtils hasher;
    public final MetadataStore metadataStore;
    public final TaskRunner taskRunner;
    public final HashMap appStates;
    public final HashMap appValues;

    /**
     * Fails fast when a component is missing or not yet initialized. The message names the runtime
     * class so the log shows which one.
     */
    public static final void checkComponent(ServiceComponent component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!component.initialized) {
            Class clazz = component.getClass();
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(clazz)));
        }
    }

    /**
     * Settles this app's conditional user properties against the event's timestamp and then logs
     * the event. All database work runs in one transaction: timed-out properties first, then
     * expired ones, then those this event triggers. Must run on the worker thread.
     */
    public final void processConditionalProperties(AdUnitEvent event, AppInfoParcel appInfo) {
        Checks.checkNotNull(appInfo);
        Checks.checkNotEmpty(appInfo.appId);
        getScheduler().assertOnWorkerThread();
        checkInitialized();
        String appId = appInfo.appId;
        long timestamp = event.timestamp;
        EventRecord record = EventRecord.fromEvent(event);
        getScheduler().assertOnWorkerThread();
        String currentAppId;
        SessionInfo session;
        // The current session's parameters are applied only when it belongs to this same app id.
        // Otherwise null is passed.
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
        checkComponent(hasher);
        // Nothing is recorded for an app that has neither id.
        if (TextUtils.isEmpty(appInfo.appName) && TextUtils.isEmpty(appInfo.fingerprint)) {
            return;
        }
        // With ads disabled, only the app record is prepared. No conditional property is touched
        // and the event is not logged.
        if (!appInfo.adsEnabled) {
            prepareAppRecord(appInfo);
            return;
        }
        // A non-null filter list acts as an allow list. An event whose name is not in it is
        // dropped before any database work. A null list lets every event through.
        List eventFilters = appInfo.eventFilters;
        if (eventFilters != null) {
            if (!eventFilters.contains(triggered.name)) {
                getLogger().infoLog.logThree(
                    "Dropping non-safelisted event. appId, event name, origin",
                    appId,
                    triggered.name,
                    triggered.origin);
                return;
            }
            // Allowed events are rebuilt from the bundle returned by copyBundle with
            // ga_safelisted=1. Name, origin and timestamp are unchanged.
            Bundle bundle = triggered.params.copyBundle();
            bundle.putLong("ga_safelisted", 1L);
            String name = triggered.name;
            EventParams params = new EventParams(bundle);
            String origin = triggered.origin;
            long eventTimestamp = triggered.timestamp;
            triggered = new AdUnitEvent(name, params, origin, eventTimestamp);
        }
        EventDatabase db3 = database;
        checkComponent(db3);
        db3.beginTransaction();
        try {
            EventDatabase db4 = database;
            checkComponent(db4);
            Checks.checkNotEmpty(appId);
            db4.assertReady();
            db4.ensureOpen();
            List allConditionalProps;
            // A negative timestamp skips the query and yields an empty list. No property is timed
            // out, expired or triggered by such an event.
            if (timestamp < 0L) {
                ((MeasurementService) db4.owner).getLogger().warningLog.logTwo(
                    AppLogger.sanitizeValue(appId),
                    "Invalid time querying timed out conditional properties",
                    timestamp);
                allConditionalProps = Collections.emptyList();
            } else {
                // Timed out means inactive and created more than trigger_timeout away from this
                // event. For example, created at 1000 with timeout 500: an event at 1600 gives 600
                // > 500. Because of abs, an event far before creation also counts.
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
                    // A timed-out property's event is logged immediately, before its row is
                    // deleted.
                    AdUnitEvent event3 = prop.timedOutEvent;
                    if (event3 != null) {
                        logEvent(new AdUnitEvent(event3, timestamp), appInfo);
                    }
                    EventDatabase db5 = database;
                    checkComponent(db5);
                    db5.deleteConditionalProperty(appId, prop.property.name);
                }
            }
            EventDatabase db6 = database;
            checkComponent(db6);
            Checks.checkNotEmpty(appId);
            db6.assertReady();
            db6.ensureOpen();
            List allConditionalProps2;
            if (timestamp < 0L) {
                ((MeasurementService) db6.owner).getLogger().warningLog.logTwo(
                    AppLogger.sanitizeValue(appId),
                    "Invalid time querying expired conditional properties",
                    timestamp);
                allConditionalProps2 = Collections.emptyList();
            } else {
                allConditionalProps2 = db6.queryConditionalProperties(
                    "active<>0 and app_id=? and abs(? - triggered_timestamp) > time_to_live",
                    new String[]{appId, String.valueOf(timestamp)});
            }
            // Expired events are collected and logged only after every expired row has been
            // deleted.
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
                    checkComponent(db7);
                    // Expiry removes both the user property and the conditional row.
                    db7.deleteUserProperty(appId, prop.property.name);
                    AdUnitEvent expiredEvent = prop.expiredEvent;
                    if (expiredEvent != null) {
                        expiredProps.add(expiredEvent);
                    }
                    EventDatabase db8 = database;
                    checkComponent(db8);
                    db8.deleteConditionalProperty(appId, prop.property.name);
                }
            }
            for (Object obj : expiredProps) {
                AdUnitEvent timedOutEvent = (AdUnitEvent) obj;
                logEvent(new AdUnitEvent(timedOutEvent, timestamp), appInfo);
            }
            EventDatabase db9 = database;
            checkComponent(db9);
            String eventName = triggered.name;
            Checks.checkNotEmpty(appId);
            Checks.checkNotEmpty(eventName);
            db9.assertReady();
            db9.ensureOpen();
            List queryResult;
            if (timestamp < 0L) {
                ((MeasurementService) db9.owner).getLogger().warningLog.logThree(
                    "Invalid time querying triggered conditional properties",
                    AppLogger.sanitizeValue(appId),
                    ((MeasurementService) db9.owner).formatter.formatName(eventName),
                    timestamp);
                queryResult = Collections.emptyList();
            } else {
                // Uses <= where the timeout query uses >, so every inactive property falls into
                // exactly one of the two. A difference exactly equal to trigger_timeout still
                // triggers. Timed-out rows were deleted above, so they cannot trigger here.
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
                    Checks.checkNotNull(propAppId);
                    String propOrigin = prop.origin;
                    String userName = userParams.name;
                    Object userValue = userParams.getValue();
                    Checks.checkNotNull(userValue);
                    UserEvent userProperty = new UserEvent(
                        propAppId,
                        propOrigin,
                        userName,
                        timestamp,
                        userValue);
                    EventDatabase db10 = database;
                    checkComponent(db10);
                    LogHelper log;
                    String message;
                    Object val1;
                    String val2;
                    // A failed save is logged as too many active properties. The property is still
                    // marked active and its triggered event is still queued.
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
                    // The stored value now carries this event's timestamp. Active rows no longer
                    // match the active=0 queries and are instead subject to the time_to_live
                    // expiry check.
                    prop.property = new UserAttributeParcel(userProperty);
                    prop.active = true;
                    EventDatabase db11 = database;
                    checkComponent(db11);
                    db11.updateConditionalProperty(prop);
                }
            }
            // The incoming event is logged before the events it triggered.
            logEvent(triggered, appInfo);
            for (Object obj : triggeredProps) {
                AdUnitEvent prop = (AdUnitEvent) obj;
                logEvent(new AdUnitEvent(prop, timestamp), appInfo);
            }
            // Success is marked only after every step. An exception skips this, and endTransaction
            // in finally still runs.
            EventDatabase db12 = database;
            checkComponent(db12);
            db12.setTransactionSuccessful();
        } finally {
            EventDatabase db13 = database;
            checkComponent(db13);
            db13.endTransaction();
        }
    }

    // Locks the storage file and keeps the storage version written in its first four bytes
    // up to date.
    public final void checkStorageVersion() {
        getScheduler().assertOnWorkerThread();
        checkInitialized();
        // Once the flag is set, later calls return without doing anything.
        if (!fetchPending) {
            fetchPending = true;
            getScheduler().assertOnWorkerThread();
            boolean lockAcquired;
            FileLock lock = fileLock;
            // A lock still valid from an earlier call is reused instead of opening the file again.
            if (lock != null && lock.isValid()) {
                getLogger().debugLog.logMessage("Storage concurrent access okay");
                lockAcquired = true;
            } else {
                File filesDir = context.appContext.getFilesDir();
                File f = new File(filesDir, "google_app_measurement.db");
                try {
                    // Opening in "rw" mode creates the file when it does not exist.
                    fileChannel = new RandomAccessFile(f, "rw").getChannel();
                    // tryLock returns null when another process holds the lock. It throws
                    // OverlappingFileLockException when this JVM already holds an overlapping
                    // lock.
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
                // Stays 0 when the channel is unusable, the file is empty (read returns -1, with
                // no warning) or fewer than four bytes were read. A latest version above 0 then
                // causes the file to be rewritten.
                int currentVersion = 0;
                if (fileChannel == null || !fileChannel.isOpen()) {
                    getLogger().errorLog.logMessage("Bad channel to read from");
                } else {
                    ByteBuffer buffer = ByteBuffer.allocate(4);
                    try {
                        fileChannel.position(0L);
                        int read = fileChannel.read(buffer);
                        if (read != 4) {
                            if (read != -1) {
                                getLogger().warningLog.logOne(read, "Unexpected data length. Bytes read");
                            }
                        } else {
                            ((Buffer) buffer).flip();
                            // ByteBuffer reads big-endian by default, so bytes 00 00 00 05 give
                            // version 5.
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
                // A stored version newer than the running one is only logged. The file is left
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
                            // Truncating first leaves the file holding exactly the four new bytes,
                            // even if it was longer before.
                            fileChannel1.truncate(0L);
                            fileChannel1.write(buffer2);
                            // Forces content and metadata to the storage device before the size is
                            // checked.
                            fileChannel1.force(true);
                            // A size other than 4 is logged, but success is still reported.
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

}
