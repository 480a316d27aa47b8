package app.measurement;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.measurement.Checks;
import com.google.android.gms.internal.measurement.zzbt;
import com.google.android.gms.internal.measurement.zzgc;
import com.google.android.gms.internal.measurement.zzgl;
import com.google.android.gms.internal.measurement.zzgm;
import common.AppContext;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import pkginfo.GmsInfoLocal;

public final class UploadController implements ServiceProvider {
    public EventDatabase database;
    public UploadScheduler eventHandler;
    public ConditionalStore appSettings;
    public boolean started;
    public long uploadSuspendedAt;
    public int pendingUploadCount;
    public ArrayList pendingEvents;
    public boolean fetchInProgress;
    public boolean networkInProgress;
    public boolean uploadInProgress;
    public FileLock fileLock;
    public ArrayList pendingBundles;
    public boolean initialized = false;
    public final MeasurementContext measurement;
    public long lastUploadTimestamp;
    public final EngineSettings engineSettings;
    public final Hasher hasher;
    public final NetworkMonitor networkMonitor;
    public final HashMap stateByApp;

    // Days since the epoch, shifted by a random per-install offset stored in the settings.
    public final long getDayIndex() {
        ((AppContext) getClock()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        ConditionalStore settings = appSettings;
        settings.checkInitialized();
        settings.checkThread();
        long offset = settings.randomDayOffset.getValue();
        if (offset == 0L) {
            long randomOffset = ((MeasurementContext) settings.measurement).getUtils().getRandom().nextInt(86400000);
            PreferenceLongValue offsetValue = settings.randomDayOffset;
            // The random value is 0..86,399,999, so adding 1 keeps the stored offset in
            // 1..86,400,000. That makes it never 0, and 0 stays the "not yet chosen" marker read
            // above.
            offset = randomOffset + 1L;
            offsetValue.updateValue(offset);
        }
        // The offset moves the day boundary by up to one day per install. With time 172,800,000 ms
        // and offset 43,200,000, the index is 216,000,000 / 86,400,000 = 2.
        return (currentTimeMillis + offset) / 1000L / 60L / 60L / 24L;
    }

    public final Boolean checkAppVersion(AppRecord appRecord) {
        try {
            // Integer.MIN_VALUE as the version code means no code was recorded, so the version
            // name is compared instead.
            if (appRecord.getVersionCode() != -2147483648L) {
                int versionCode = GmsInfoLocal.get(measurement.appContext).getPackageInfo(0, appRecord.getPackageName()).versionCode;
                if (appRecord.getVersionCode() == versionCode) {
                    return Boolean.TRUE;
                }
            } else {
                String versionName = GmsInfoLocal.get(measurement.appContext).getPackageInfo(0, appRecord.getPackageName()).versionName;
                String appVersion = appRecord.getAppVersion();
                if (appVersion != null && appVersion.equals(versionName)) {
                    return Boolean.TRUE;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Null means the package could not be found. buildAppInfo treats null like a match and
            // still builds the parcel.
            return null;
        }
        return Boolean.FALSE;
    }

    public final AppInfoParcel buildAppInfo(String appId) {
        EventDatabase db = database;
        ensureInitialized(db);
        String requestedId = appId;
        AppRecord appRecord = db.getAppRecord(appId);
        LogHelper logHelper;
        Object logArg;
        String message;
        if (appRecord != null && !TextUtils.isEmpty(appRecord.getAppVersion())) {
            Boolean versionMatches = checkAppVersion(appRecord);
            // Only a definite FALSE drops the app. A matching or unknown version both proceed.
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

    public final void stopServicesIfIdle() {
        getScheduler().ensureStarted();
        // Services stop only when no fetch, network or upload work is in progress.
        if (!fetchInProgress && !networkInProgress && !uploadInProgress) {
            getLogger().info.logMessage("Stopping uploading service(s)");
            ArrayList list = pendingEvents;
            if (list == null) {
                return;
            }
            // Queued runnables run once and are then cleared, so none runs twice. A null list
            // skips this.
            for (Runnable runnable : (ArrayList<Runnable>) list) {
                runnable.run();
            }
            List runnables = pendingEvents;
            Checks.checkNotNull(runnables);
            runnables.clear();
            return;
        }
        getLogger().info.logThree("Not stopping services. fetch, network, upload", fetchInProgress, networkInProgress,
                uploadInProgress);
    }

    public final void scheduleUpload() {
        getScheduler().ensureStarted();
        checkStarted();
        // Uploads stay suspended for an hour after the suspension started.
        if (uploadSuspendedAt > 0L) {
            ((AppContext) getClock()).getClass();
            // The absolute difference means a suspension timestamp later than the current elapsed
            // time also counts down by its distance. Suspended 1,000,000 ms ago leaves 2,600,000
            // ms.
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
            // Once the hour is over, the suspension is cleared so later calls skip this check.
            uploadSuspendedAt = 0L;
        }
        LogHelper logHelper;
        String message;
        if (measurement.isReady() && isUploadNeeded()) {
            ((AppContext) getClock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            getAppCatalog();
            long uploadInterval = Math.max(0L, ((Long) PatchVersion.uploadInterval.get(null)).longValue());
            EventDatabase eventsDb = database;
            ensureInitialized(eventsDb);
            int hasRealtime;
            // Realtime scheduling applies if either raw events or queued bundles hold a realtime
            // row.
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
                // A debug app value that is set and not ".none." selects the debug realtime
                // interval.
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
            long lastActivity = Math.max(lastBundleEnd,
                    rawEventsDb.queryLongOrDefault(0L, "select max(timestamp) from raw_events", null));
            long nextUploadTime;
            computed: {
                none: {
                    // No stored bundles or raw events means there is nothing to upload, and the
                    // time becomes 0.
                    if (lastActivity != 0L) {
                        // Each timestamp is folded to now minus its distance from now, so a value
                        // later than the clock is treated as that far in the past and nothing
                        // lands in the future. With now=10,000 and lastActivity=12,000,
                        // activityTime is 8,000. A marker of 0 stays 0.
                        long activityTime = currentTimeMillis - Math.abs(lastActivity - currentTimeMillis);
                        long firstTime = currentTimeMillis - Math.abs(firstMarker - currentTimeMillis);
                        long retryTime = currentTimeMillis - Math.abs(nextMarker - currentTimeMillis);
                        // By default the next upload is the upload interval after the latest
                        // activity.
                        nextUploadTime = uploadInterval + activityTime;
                        long latestAttempt = Math.max(firstTime, retryTime);
                        if (hasRealtime != 0 && latestAttempt > 0L) {
                            // For realtime data with a previous attempt, the earlier of activity
                            // and attempt plus the minimum interval wins.
                            nextUploadTime = Math.min(activityTime, latestAttempt) + minInterval;
                        }
                        Hasher intervalChecker = hasher;
                        ensureInitialized(intervalChecker);
                        if (!intervalChecker.hasIntervalElapsed(latestAttempt, minInterval)) {
                            // While the minimum interval has not elapsed since the latest attempt,
                            // the upload is pushed to that attempt plus the interval.
                            nextUploadTime = latestAttempt + minInterval;
                        }
                        // Exponential backoff for retries; gives up after the configured number of attempts.
                        if (retryTime != 0L && retryTime >= activityTime) {
                            int attempt = 0;
                            while (true) {
                                getAppCatalog();
                                // Attempts are capped at min(20, maxRetries), which also keeps the
                                // shift 1L << attempt small. Running out of attempts breaks to the
                                // block that sets nextUploadTime to 0.
                                if (attempt >= Math.min(20,
                                        Math.max(0, ((Integer) PatchVersion.maxRetries.get(null)).intValue()))) {
                                    break none;
                                }
                                getAppCatalog();
                                // Each attempt adds base * 2^attempt until the time passes
                                // retryTime. With base 1,000, start 5,000 and retryTime 8,000, the
                                // time goes 6,000, then 8,000 (not past), then 12,000, and the
                                // loop stops.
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
            // A time of 0 means nothing to schedule. That path falls through to cancelling any
            // pending upload.
            if (nextUploadTime != 0L) {
                NetworkMonitor monitor = networkMonitor;
                ensureInitialized(monitor);
                if (monitor.isNetworkAvailable()) {
                    long backoffStart = appSettings.backoffTime.getValue();
                    getAppCatalog();
                    long backoffInterval = Math.max(0L, ((Long) PatchVersion.backoffInterval.get(null)).longValue());
                    Hasher intervalChecker = hasher;
                    ensureInitialized(intervalChecker);
                    // During an active backoff window the upload is never scheduled before the
                    // window ends.
                    long scheduledTime = !intervalChecker.hasIntervalElapsed(backoffStart, backoffInterval)
                            ? Math.max(nextUploadTime, backoffStart + backoffInterval) : nextUploadTime;
                    getNetworkReceiver().unregister();
                    ((AppContext) getClock()).getClass();
                    long delay = scheduledTime - System.currentTimeMillis();
                    // An overdue time is replaced by the minimum delay, and the current time is
                    // stored in firstMarker as the attempt time.
                    if (delay <= 0L) {
                        getAppCatalog();
                        delay = Math.max(0L, ((Long) PatchVersion.minimumDelay.get(null)).longValue());
                        PreferenceLongValue uploadMarker = appSettings.firstMarker;
                        ((AppContext) getClock()).getClass();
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
                    // A short delay also schedules the in-process uploader, but only when it has
                    // no time set already.
                    if (delay < Math.max(0L, ((Long) PatchVersion.shortDelayThreshold.get(null)).longValue())
                            && (scheduler.getUploader().scheduledTime != 0L ? 1 : 0) == 0) {
                        scheduler.getUploader().schedule(delay);
                    }
                    ((MeasurementContext) scheduler.measurement).getClass();
                    // API 24 and up uses a job whose deadline is twice the delay. Older releases
                    // use an inexact repeating alarm on elapsed realtime with an interval of at
                    // least the delay.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Context appContext = ((MeasurementContext) scheduler.measurement).appContext;
                        ComponentName name = new ComponentName(appContext,
                                "com.google.android.gms.measurement.AppMeasurementJobService");
                        int jobId = scheduler.getJobId();
                        PersistableBundle bundle = new PersistableBundle();
                        ((BaseBundle) bundle).putString("action", "com.google.android.gms.measurement.UPLOAD");
                        zzbt.zza(appContext,
                                new JobInfo.Builder(jobId, name).setMinimumLatency(delay).setOverrideDeadline(delay + delay)
                                .setExtras(bundle).build(), "com.google.android.gms", "UploadAlarm");
                    } else {
                        AlarmManager manager = scheduler.alarmManager;
                        if (manager != null) {
                            ((MeasurementContext) scheduler.measurement).getClass();
                            manager.setInexactRepeating(2, triggerAt,
                                    Math.max(((Long) PatchVersion.alarmInterval.get(null)).longValue(), delay),
                                    scheduler.getUploadIntent());
                        }
                    }
                    // Returning here skips the final cancel, which would undo the schedule just
                    // made.
                    return;
                }
                getLogger().info.logMessage("No network");
                NetworkChangeReceiver receiver = getNetworkReceiver();
                receiver.controller.checkStarted();
                receiver.controller.getScheduler().ensureStarted();
                // The connectivity receiver is registered once, and its connection state is seeded
                // from the monitor. The method then falls through and cancels any pending upload
                // until the network returns.
                if (!receiver.registered) {
                    receiver.controller.measurement.appContext.registerReceiver(receiver,
                            new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    NetworkMonitor receiverMonitor = receiver.controller.networkMonitor;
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
        // Every path that does not schedule an upload ends here and cancels the pending one.
        UploadScheduler uploadScheduler = eventHandler;
        ensureInitialized(uploadScheduler);
        uploadScheduler.cancelUpload();
    }

    public final void updateEngagementProperty(zzgc event, long engagementTime, boolean sessionScoped) {
        EventDatabase db = database;
        ensureInitialized(db);
        String propertyName;
        // Session-scoped engagement goes to "_se", lifetime engagement to "_lte".
        if (true != sessionScoped) {
            propertyName = "_lte";
        } else {
            propertyName = "_se";
        }
        UserEvent existing = db.getUserEvent(event.zzaq(), propertyName);
        UserEvent updated;
        if (existing != null && existing.value != null) {
            String appId = event.zzaq();
            ((AppContext) getClock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // The new engagement is added to the stored total. With no stored value, the total
            // starts at this engagement time.
            Long total = (Long) existing.value + engagementTime;
            updated = new UserEvent(appId, "auto", propertyName, currentTimeMillis, total);
        } else {
            String appId = event.zzaq();
            ((AppContext) getClock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Long total = engagementTime;
            updated = new UserEvent(appId, "auto", propertyName, currentTimeMillis, total);
        }
        zzgl builder = zzgm.zzd();
        builder.zzf(propertyName);
        ((AppContext) getClock()).getClass();
        builder.zzg(System.currentTimeMillis());
        builder.zze((Long) updated.value);
        zzgm property = (zzgm) builder.zzaD();
        // An existing parameter with this name is replaced in place; otherwise one is appended.
        int index = Hasher.findParamIndex(event, propertyName);
        if (index >= 0) {
            event.zzan(index, property);
        } else {
            event.zzm(property);
        }
        // The event always carries the updated property, but the database is written only for a
        // positive engagement time.
        if (engagementTime > 0L) {
            EventDatabase propertyDb = database;
            ensureInitialized(propertyDb);
            propertyDb.insertUserEvent(updated);
            String scope = true != sessionScoped ? "lifetime" : "session-scoped";
            getLogger().info.logTwo(scope, "Updated engagement user property. scope, value", updated.value);
        }
    }
}
