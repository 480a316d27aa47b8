/*
 * Turns the stored raw measurement events of one app into one compressed upload bundle, all inside
 * a single database transaction. Events are first filtered and annotated: blocked ones are
 * dropped, conversion and real-time markers are set, and engagement and screen-view events are
 * paired. Session engagement and an ad-personalization user property are then attached. Audience
 * filters are evaluated against the per-audience results stored from earlier bundles, and the new
 * results are written back. Optional sampling thins the events, the app record's bundle counters
 * advance, and the bundle is inserted into the queue before the consumed raw rows and unused
 * metadata are deleted.
 */
package measurement;

import support.AppContext;
import support.Cache;
import support.KeyIterator;
import support.TypedMap;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;
import com.google.android.gms.internal.measurement.zzej;
import com.google.android.gms.internal.measurement.zzek;
import com.google.android.gms.internal.measurement.zzes;
import com.google.android.gms.internal.measurement.zzet;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.internal.measurement.zzfp;
import com.google.android.gms.internal.measurement.zzfr;
import com.google.android.gms.internal.measurement.zzfs;
import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.internal.measurement.zzfw;
import com.google.android.gms.internal.measurement.zzfx;
import com.google.android.gms.internal.measurement.zzgc;
import com.google.android.gms.internal.measurement.zzgd;
import com.google.android.gms.internal.measurement.zzgh;
import com.google.android.gms.internal.measurement.zzgi;
import com.google.android.gms.internal.measurement.zzgk;
import com.google.android.gms.internal.measurement.zzgl;
import com.google.android.gms.internal.measurement.zzgm;
import com.google.android.gms.internal.measurement.zzjk;
import com.google.android.gms.internal.measurement.zzkx;
import com.google.android.gms.internal.measurement.zzoy;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import com.google.android.gms.common.internal.Preconditions;
import app.measurement.AppLogger;
import app.measurement.ClientMetadata;
import app.measurement.FilterState;
import app.measurement.KeyedEntryCache;
import app.measurement.MeasurementContext;
import app.measurement.MeasurementRecord;
import app.measurement.ServiceProvider;
import compat.Permissions;
import naming.NameMapper;

/**
 * Of its fields, the bundling method reads database, appConfig, eventUtils, audienceEvaluator,
 * eventSink, app and lastBundleTime. Each database or config field is copied into a local and
 * passed to ensureInitialized before every use instead of being kept across steps.
 */
public final class MeasurementManager implements ServiceProvider {
    /**
     * Backing store for raw events, event aggregates, audience filters, stored filter results, app
     * records and the upload queue. Every read and write in removeParamOrBlock goes through it
     * inside the transaction opened at the start.
     */
    public EventDatabase database;
    /**
     * Scratch state for audience evaluation. removeParamOrBlock overwrites its appId,
     * failedAudienceIds, audienceStates, bundleStart and bundleEnd before evaluating, so those
     * five fields from an earlier bundle are not reused.
     */
    public KeyedEntryCache audienceEvaluator;
    public ServiceHelper serviceHelper;
    public ArrayList pendingBundles;
    public int batchIndex;
    public String lastAppId;
    public boolean dbOpened;
    public FileLock fileLock;
    public ArrayList pendingEvents;
    /**
     * Built around this manager and handed to EventManager.logErrorEvent when a blocked event is
     * dropped, so the error event is reported back through this instance.
     */
    public final ControllerCallback eventSink = new ControllerCallback(this);
    /**
     * Measurement context used here for name formatting in log messages, for example
     * formatEventName on dropped or re-marked events.
     */
    public final MeasurementContext app;
    /**
     * Passed as the second timestamp bound to loadRawEvents, next to the caller's
     * bundleEndTimestamp.
     */
    public long lastBundleTime;
    public final ComponentRegistry componentRegistry;
    /**
     * Parameter lookup and update helpers (findParam, getParamValue, setParam,
     * findUserPropertyIndex) plus the compressor used before a bundle is queued.
     */
    public final EventUtils eventUtils;
    /**
     * Per-app settings consulted throughout bundling: block and conversion lists, string settings
     * such as the blacklist switches and time zone offset, sample rates and the measurement
     * config.
     */
    public final ResolveBase appConfig;

    /**
     * Loads the raw events up to bundleEndTimestamp and turns them into one queued bundle. Returns
     * false only when nothing was loaded, after ending the transaction with no writes. Returns
     * true after the bundle has been queued, or skipped when every event was filtered out, and the
     * raw rows have been deleted. Exceptions, such as the IllegalStateException thrown before
     * queueing, propagate with only closeTransaction run by the finally block.
     */
    public final boolean removeParamOrBlock(long bundleEndTimestamp) {
        EventDatabase transactionDb = database;
        ensureInitialized(transactionDb);
        // One transaction covers every step through the metadata cleanup. This keeps inserting the
        // bundle, updating aggregates, filter results and the app record, and deleting the source
        // raw rows together.
        transactionDb.beginTransaction();
        try {
            // The batch collects what loadRawEvents finds: the raw events list, a bundle builder
            // carrying the app ID, and the row IDs that are deleted at the end.
            RawEventBatch rawBatch = new RawEventBatch(this);
            EventDatabase loadDb = database;
            ensureInitialized(loadDb);
            loadDb.loadRawEvents(bundleEndTimestamp, lastBundleTime, rawBatch);
            ArrayList rawEvents = rawBatch.events;
            // A null or empty event list means nothing to bundle. The transaction is ended here
            // and the finally block still closes it.
            if (rawEvents == null || rawEvents.isEmpty()) {
                EventDatabase emptyDb = database;
                ensureInitialized(emptyDb);
                emptyDb.endTransaction();
                return false;
            }
            // Events are appended to this builder one at a time at the end of each loop pass,
            // together with bundledCount++. The pairing logic depends on bundledCount being the
            // builder position the current event will take.
            zzgc builder = (zzgc) rawBatch.builder.zzbB();
            builder.zzr();
            // Index in the builder and event of the most recent unpaired _vs. Together with the
            // pending _e below, these let a later event within one second be merged back into an
            // already appended one.
            int pendingScreenViewIndex = -1;
            // Set to 1 once any marked event keeps its real-time marker under the daily limit.
            // Written as the has_realtime column of the queue row.
            int hasRealtime = 0;
            int pendingEngagementIndex = -1;
            zzfs pendingScreenView = null;
            // Counts events actually appended to the builder. Blocked events are skipped and never
            // increase it.
            int bundledCount = 0;
            zzfs pendingEngagement = null;

            for (int index = 0; index < rawBatch.events.size(); index++) {
                // Mutable copy of the raw event. The edits below change this copy, which is stored
                // back into rawBatch.events and appended to the builder.
                zzfs event = (zzfs) ((zzft) rawBatch.events.get(index)).zzbB();
                ResolveBase blockConfig = appConfig;
                ensureInitialized(blockConfig);
                // A blocked event is not bundled. Its row ID is still in rawBatch.rowIds, so its
                // raw row is deleted with the rest at the end.
                if (blockConfig.isBlocked(rawBatch.builder.zzy(), event.zzo())) {
                    getEventHelper().warn()
                            .log(AppLogger.formatAppId(rawBatch.builder.zzy()),
                            "Dropping blocked raw event. appId",
                            app.getNameFormatter().formatEventName(event.zzo()));
                    ResolveBase internalConfig = appConfig;
                    ensureInitialized(internalConfig);
                    // An error event is reported only when neither
                    // measurement.upload.blacklist_internal nor
                    // measurement.upload.blacklist_public is set to "1", and the blocked event is
                    // not itself _err. This stops a blocked _err from producing another error.
                    if (!"1".equals(internalConfig.getSetting(rawBatch.builder.zzy(),
                            "measurement.upload.blacklist_internal"))) {
                        ResolveBase publicConfig = appConfig;
                        ensureInitialized(publicConfig);
                        if (!"1".equals(publicConfig.getSetting(rawBatch.builder.zzy(),
                                "measurement.upload.blacklist_public"))
                                && !"_err".equals(event.zzo())) {
                            getRandomSource();
                            // Logs error code 11 with an _ev parameter naming the blocked event,
                            // through eventSink for the bundle's app ID.
                            EventManager.logErrorEvent(eventSink, rawBatch.builder.zzy(), 11, "_ev", event.zzo(), 0);
                        }
                    }
                    // Skips pairing, bundledCount and the builder append, so the blocked event is
                    // left out of the bundle entirely.
                    continue;
                }
                // An event whose name equals what NameMapper returns for _ai under the app's name
                // tables is renamed to _ai through zzi. Later name-based checks on this event read
                // its name after the rename.
                if (event.zzo().equals(NameMapper.mapName("_ai", AppContext.EVENT_NAMES,
                        AppContext.EVENT_NAME_ALIASES))) {
                    event.zzi("_ai");
                    getEventHelper().verbose().log("Renaming ad_impression to _ai");
                    // Level 5 is Log.WARN. The parameter scan runs only when the log tag allows
                    // that level, and logs one info line for each ad_platform parameter whose
                    // non-empty value equals "admob", ignoring case.
                    if (Log.isLoggable(getEventHelper().getLogTag(), 5)) {
                        for (int paramIndex = 0; paramIndex < event.zza(); paramIndex++) {
                            if ("ad_platform".equals(event.zzn(paramIndex).zzg())
                                    && !event.zzn(paramIndex).zzh().isEmpty()
                                    && "admob".equalsIgnoreCase(event.zzn(paramIndex).zzh())) {
                                getEventHelper().info()
                                        .log("AdMob ad impression logged from app. Potentially duplicative.");
                            }
                        }
                    }
                }

                ResolveBase conversionConfig = appConfig;
                ensureInitialized(conversionConfig);
                // markEvent is true for configured conversions and also for events named exactly
                // _ui. Only real conversions get a _c marker and go through value and currency
                // checks.
                boolean isConversion = conversionConfig.isConversion(rawBatch.builder.zzy(), event.zzo());
                boolean markEvent = isConversion;
                if (!isConversion) {
                    ensureInitialized(eventUtils);
                    String eventName = event.zzo();
                    // Throws on an empty event name before the _ui comparison.
                    Preconditions.checkNotEmpty(eventName);
                    markEvent = "_ui".equals(eventName);
                }
                if (markEvent) {
                    boolean hasConversionParam = false;
                    boolean hasRealtimeParam = false;
                    // Any _c or _r parameter already present is overwritten with 1 in place and
                    // remembered, so the marker is not added a second time below.
                    for (int paramIndex = 0; paramIndex < event.zza(); paramIndex++) {
                        if ("_c".equals(event.zzn(paramIndex).zzg())) {
                            zzfw param = (zzfw) event.zzn(paramIndex).zzbB();
                            param.zzi(1L);
                            event.zzk(paramIndex, (zzfx) param.zzaD());
                            hasConversionParam = true;
                        } else if ("_r".equals(event.zzn(paramIndex).zzg())) {
                            zzfw param = (zzfw) event.zzn(paramIndex).zzbB();
                            param.zzi(1L);
                            event.zzk(paramIndex, (zzfx) param.zzaD());
                            hasRealtimeParam = true;
                        }
                    }
                    // _c is added only for configured conversions. A _ui event that is not a
                    // conversion gets _r alone.
                    if (!hasConversionParam && isConversion) {
                        getEventHelper().verbose()
                                .log(app.getNameFormatter().formatEventName(event.zzo()), "Marking event as conversion");
                        zzfw param = zzfx.zze();
                        param.zzj("_c");
                        param.zzi(1L);
                        event.zze(param);
                    }
                    // Every marked event gets _r if it lacks one. It may be stripped again just
                    // below if the daily real-time count is over the limit.
                    if (!hasRealtimeParam) {
                        getEventHelper().verbose()
                                .log(app.getNameFormatter().formatEventName(event.zzo()), "Marking event as real-time");
                        zzfw param = zzfx.zze();
                        param.zzj("_r");
                        param.zzi(1L);
                        event.zze(param);
                    }
                    EventDatabase realtimeDb = database;
                    ensureInitialized(realtimeDb);
                    // The comparison is strictly greater. With MAX_REALTIME_EVENTS at 10, a day
                    // count of 10 keeps _r and sets hasRealtime, while 11 removes _r from this
                    // event.
                    if (realtimeDb.getDailyCounts(getUploadDay(), rawBatch.builder.zzy(), false, true).count
                            > getGlobalConfig().getLimit(rawBatch.builder.zzy(), ConfigFlags.MAX_REALTIME_EVENTS)) {
                        removeParam(event, "_r");
                    } else {
                        hasRealtime = 1;
                    }
                    // Only conversions whose names pass EventManager.isInternalEventName are
                    // checked against the daily MAX_CONVERSIONS limit.
                    if (EventManager.isInternalEventName(event.zzo()) && isConversion) {
                        EventDatabase conversionDb = database;
                        ensureInitialized(conversionDb);
                        if (conversionDb.getDailyCounts(getUploadDay(), rawBatch.builder.zzy(), true, false).conversionCount
                                > getGlobalConfig().getLimit(rawBatch.builder.zzy(), ConfigFlags.MAX_CONVERSIONS)) {
                            getEventHelper().warn()
                                    .log(AppLogger.formatAppId(rawBatch.builder.zzy()),
                                    "Too many conversions. Not logging as conversion. appId");
                            zzkx conversionParam = null;
                            boolean hasErrorParam = false;
                            int conversionIndex = -1;
                            // Finds the position and a builder copy of the _c parameter, and
                            // whether an _err parameter already exists.
                            for (int paramIndex = 0; paramIndex < event.zza(); paramIndex++) {
                                zzfx param = event.zzn(paramIndex);
                                if ("_c".equals(param.zzg())) {
                                    conversionParam = (zzfw) param.zzbB();
                                    conversionIndex = paramIndex;
                                } else if ("_err".equals(param.zzg())) {
                                    hasErrorParam = true;
                                }
                            }
                            // If _err already exists, _c is simply removed. Otherwise _c is
                            // rewritten in place as _err with value 10. If there is no _c at all,
                            // only an error is logged and the event is left unchanged.
                            if (hasErrorParam && conversionParam != null) {
                                event.zzh(conversionIndex);
                            } else if (conversionParam != null) {
                                // Turn the conversion marker into an error marker.
                                zzfw errorParam = (zzfw) conversionParam.zzaA();
                                errorParam.zzj("_err");
                                errorParam.zzi(10L);
                                event.zzk(conversionIndex, (zzfx) errorParam.zzaD());
                            } else {
                                getEventHelper().error()
                                        .log(AppLogger.formatAppId(rawBatch.builder.zzy()),
                                        "Did not find conversion parameter. appId");
                            }
                        }
                    }
                }

                if (isConversion) {
                    // Indices come from a snapshot of the parameters taken before any removal.
                    // After zzh(valueIndex), the _c marker is removed by name through removeParam
                    // rather than by a stale index.
                    ArrayList params = new ArrayList<>(event.zzp());
                    int valueIndex = -1;
                    int currencyIndex = -1;
                    for (int paramIndex = 0; paramIndex < params.size(); paramIndex++) {
                        if ("value".equals(((zzfx) params.get(paramIndex)).zzg())) {
                            valueIndex = paramIndex;
                        } else if ("currency".equals(((zzfx) params.get(paramIndex)).zzg())) {
                            currencyIndex = paramIndex;
                        }
                    }
                    if (valueIndex != -1) {
                        // If neither zzw nor zzu is true for the value parameter, the value is
                        // dropped, _c is removed and error parameters with code 18 naming value
                        // are added. The event itself is still bundled.
                        if (!((zzfx) params.get(valueIndex)).zzw() && !((zzfx) params.get(valueIndex)).zzu()) {
                            getEventHelper().info().log("Value must be specified with a numeric type.");
                            event.zzh(valueIndex);
                            removeParam(event, "_c");
                            addErrorParams(event, 18, "value");
                        } else {
                            boolean validCurrency = false;
                            if (currencyIndex != -1) {
                                String currency = ((zzfx) params.get(currencyIndex)).zzh();
                                // The currency must be exactly three UTF-16 units, each a letter
                                // by Character.isLetter. "USD" and "usd" pass, "US1" fails at its
                                // third code point, and "EURO" fails on length.
                                if (currency.length() == 3) {
                                    validCurrency = true;
                                    for (int offset = 0; offset < currency.length(); ) {
                                        int codePoint = currency.codePointAt(offset);
                                        if (!Character.isLetter(codePoint)) {
                                            validCurrency = false;
                                            break;
                                        }
                                        offset += Character.charCount(codePoint);
                                    }
                                }
                            }
                            // A missing or invalid currency leaves validCurrency false. The value
                            // and _c are dropped and error code 19 naming currency is added. A
                            // valid numeric value with valid currency leaves the parameters
                            // untouched.
                            if (!validCurrency) {
                                getEventHelper().info()
                                        .log("Value parameter discarded. You must also supply a 3-letter ISO_4217 currency code in the currency parameter.");
                                event.zzh(valueIndex);
                                removeParam(event, "_c");
                                addErrorParams(event, 19, "currency");
                            }
                        }
                    }
                }

                // Pair _e and _vs events logged within a second of each other.
                if ("_e".equals(event.zzo())) {
                    ensureInitialized(eventUtils);
                    // An _e already carrying _fr is not paired. Otherwise, if a pending _vs lies
                    // within 1000 ms (for example _vs at 5000 and _e at 5800, a gap of 800), a
                    // copy of that _vs is merged with this _e. On success the copy is written back
                    // at the _vs index and both pending slots clear. On failure, or with no close
                    // _vs, this _e becomes the pending engagement.
                    if (EventUtils.findParam((zzft) event.zzaD(), "_fr") == null) {
                        if (pendingScreenView != null && Math.abs(pendingScreenView.zzc() - event.zzc()) <= 1000L) {
                            zzfs screenViewCopy = (zzfs) pendingScreenView.zzaA();
                            if (mergeEngagementTime(event, screenViewCopy)) {
                                builder.zzS(pendingScreenViewIndex, screenViewCopy);
                                pendingScreenView = null;
                                pendingEngagement = null;
                            } else {
                                pendingEngagementIndex = bundledCount;
                                pendingEngagement = event;
                            }
                        } else {
                            pendingEngagementIndex = bundledCount;
                            pendingEngagement = event;
                        }
                    }
                } else if ("_vs".equals(event.zzo())) {
                    ensureInitialized(eventUtils);
                    // The mirror case: a _vs without _et looks back for a pending _e within one
                    // second. It merges into a copy of that _e and writes it back at the _e index.
                    // Otherwise the _vs becomes pending for a later _e.
                    if (EventUtils.findParam((zzft) event.zzaD(), "_et") == null) {
                        if (pendingEngagement != null && Math.abs(pendingEngagement.zzc() - event.zzc()) <= 1000L) {
                            zzfs engagementCopy = (zzfs) pendingEngagement.zzaA();
                            if (mergeEngagementTime(engagementCopy, event)) {
                                builder.zzS(pendingEngagementIndex, engagementCopy);
                                pendingScreenView = null;
                                pendingEngagement = null;
                            } else {
                                pendingScreenView = event;
                                pendingScreenViewIndex = bundledCount;
                            }
                        } else {
                            pendingScreenView = event;
                            pendingScreenViewIndex = bundledCount;
                        }
                    }
                }
                // The edited event replaces its raw entry. This does not affect deletion, which
                // uses rowIds only.
                rawBatch.events.set(index, (zzft) event.zzaD());
                bundledCount++;
                builder.zzk(event);
            }

            // Second pass over the appended events. Drops _e events that carry _fr and sums the
            // positive _et values of the remaining events.
            long totalEngagementTime = 0L;
            for (int eventIndex = 0; eventIndex < bundledCount; eventIndex++) {
                zzft bundled = builder.zze(eventIndex);
                if ("_e".equals(bundled.zzh())) {
                    ensureInitialized(eventUtils);
                    // Decrementing both bundledCount and eventIndex after zzA makes the next
                    // event, now at the same index, be examined rather than skipped.
                    if (EventUtils.findParam(bundled, "_fr") != null) {
                        builder.zzA(eventIndex);
                        bundledCount--;
                        eventIndex--;
                        continue;
                    }
                }
                ensureInitialized(eventUtils);
                zzfx engagementParam = EventUtils.findParam(bundled, "_et");
                if (engagementParam != null) {
                    Long engagement;
                    if (engagementParam.zzw()) {
                        engagement = engagementParam.zzd();
                    } else {
                        engagement = null;
                    }
                    // Missing, non-zzw or non-positive _et values are ignored. For _et values of
                    // 1200, -5 and 300 the total is 1500.
                    if (engagement != null && engagement > 0L) {
                        totalEngagementTime += engagement;
                    }
                }
            }
            // The summed engagement is recorded first with the flag false. It is recorded a second
            // time with true only if a _sid user property is present.
            recordEngagement(builder, totalEngagementTime, false);
            // Any _s event in the bundle calls resetSession with "_se" for the app, once at most,
            // because the loop breaks on the first match.
            Iterator bundledIterator = builder.zzat().iterator();
            while (bundledIterator.hasNext()) {
                if ("_s".equals(((zzft) bundledIterator.next()).zzh())) {
                    EventDatabase sessionDb = database;
                    ensureInitialized(sessionDb);
                    sessionDb.resetSession(builder.zzaq(), "_se");
                    break;
                }
            }
            // A _se user property without _sid is removed from the bundle and an error is logged.
            if (EventUtils.findUserPropertyIndex(builder, "_sid") >= 0) {
                recordEngagement(builder, totalEngagementTime, true);
            } else {
                int engagementIndex = EventUtils.findUserPropertyIndex(builder, "_se");
                if (engagementIndex >= 0) {
                    builder.zzB(engagementIndex);
                    getEventHelper().error()
                            .log(AppLogger.formatAppId(rawBatch.builder.zzy()),
                            "Session engagement user property is in the bundle without session ID. appId");
                }
            }

            // Account-type check that can force the _npa user property to 1. It runs only when a
            // measurement config exists with zzs true and the app record exists with measurement
            // enabled.
            EventUtils accountUtils = eventUtils;
            ensureInitialized(accountUtils);
            ((MeasurementContext) accountUtils.app).getLogger().verbose()
                    .log("Checking account type status for ad personalization signals");
            ResolveBase accountConfig = accountUtils.manager.appConfig;
            ensureInitialized(accountConfig);
            String accountAppId = builder.zzaq();
            accountConfig.checkOnWorkerThread();
            zzff measurementConfig = accountConfig.getConfig(accountAppId);
            if (measurementConfig != null && measurementConfig.zzs()) {
                EventDatabase accountDb = accountUtils.manager.database;
                ensureInitialized(accountDb);
                ClientMetadata accountRecord = accountDb.getAppRecord(builder.zzaq());
                if (accountRecord != null) {
                    accountRecord.controller.getScheduler().checkOnWorkerThread();
                    if (accountRecord.measurementEnabled) {
                        AccountInfo acctInfo = ((MeasurementContext) accountUtils.app).getAccountInfo();
                        acctInfo.checkOnWorkerThread();
                        long now = System.currentTimeMillis();
                        // The cached account result lives for one day (86,400,000 ms). A refresh
                        // at 1,000 checked at 90,000,000 is older than that, so the cache is
                        // cleared and the accounts are looked up again.
                        if (now - acctInfo.lastRefresh > 86400000L) {
                            acctInfo.enabled = null;
                        }
                        Boolean cachedResult = acctInfo.enabled;
                        boolean hasHostedAccount;
                        if (cachedResult != null) {
                            hasHostedAccount = cachedResult;
                        } else {
                            hasHostedAccount = false;
                            // A non-zero result means GET_ACCOUNTS is not granted. The result then
                            // stays false, and that false is cached with the current time like any
                            // other outcome.
                            if (Permissions.checkSelfPermission(((MeasurementContext) acctInfo.app).context,
                                    "android.permission.GET_ACCOUNTS") != 0) {
                                ((MeasurementContext) acctInfo.app).getLogger().verboseLog
                                        .log("Permission error checking for dasher/unicorn accounts");
                            } else {
                                // The AccountManager is created lazily and kept on acctInfo for
                                // later lookups.
                                if (acctInfo.accountManager == null) {
                                    acctInfo.accountManager = AccountManager.get(((MeasurementContext) acctInfo.app).context);
                                }
                                try {
                                    // Blocking lookups: accounts with the service_HOSTED feature
                                    // are checked first, and service_uca is queried only when none
                                    // are found. Either non-empty result sets hasHostedAccount.
                                    Account[] hostedAccounts = (Account[]) acctInfo.accountManager.getAccountsByTypeAndFeatures("com.google",
                                            new String[]{"service_HOSTED"}, null, null).getResult();
                                    if (hostedAccounts != null && hostedAccounts.length > 0) {
                                        hasHostedAccount = true;
                                    } else {
                                        Account[] ucaAccounts = (Account[]) acctInfo.accountManager.getAccountsByTypeAndFeatures("com.google",
                                                new String[]{"service_uca"}, null, null).getResult();
                                        hasHostedAccount = ucaAccounts != null && ucaAccounts.length > 0;
                                    }
                                } catch (AuthenticatorException | IOException | OperationCanceledException e) {
                                    ((MeasurementContext) acctInfo.app).getLogger().monitorLog
                                            .log(e, "Exception checking account types");
                                }
                            }
                            acctInfo.lastRefresh = now;
                            acctInfo.enabled = hasHostedAccount;
                        }
                        // The _npa property is built with value 1 and the account info timestamp.
                        // It replaces the first existing _npa in the bundle, or is appended when
                        // none exists.
                        if (hasHostedAccount) {
                            ((MeasurementContext) accountUtils.app).getLogger().debug()
                                    .log("Turning off ad personalization due to account type");
                            zzgl personalizationParam = zzgm.zzd();
                            personalizationParam.zzf("_npa");
                            personalizationParam.zzg(((MeasurementContext) accountUtils.app).getAccountInfo().getTimestamp());
                            personalizationParam.zze(1L);
                            zzgm npaParam = (zzgm) personalizationParam.zzaD();
                            boolean replaced = false;
                            for (int paramIdx = 0; paramIdx < builder.zzb(); paramIdx++) {
                                if ("_npa".equals(builder.zzap(paramIdx).zzf())) {
                                    builder.zzan(paramIdx, npaParam);
                                    replaced = true;
                                    break;
                                }
                            }
                            if (!replaced) {
                                builder.zzm(npaParam);
                            }
                        }
                    }
                }
            }

            // The bundle range starts at the extremes so the scan narrows it to the smallest and
            // largest event zzd values. For events at 300, 100 and 200 the range becomes 100 to
            // 300.
            builder.zzai(Long.MAX_VALUE);
            builder.zzQ(Long.MIN_VALUE);
            for (int eventIndex = 0; eventIndex < builder.zza(); eventIndex++) {
                zzft bundled = builder.zze(eventIndex);
                if (bundled.zzd() < builder.zzd()) {
                    builder.zzai(bundled.zzd());
                }
                if (bundled.zzd() > builder.zzc()) {
                    builder.zzQ(bundled.zzd());
                }
            }
            builder.zzz();
            builder.zzo();

            // The evaluator is reset for this bundle's app and time range before any filter work,
            // so failures and states from earlier bundles are not reused.
            KeyedEntryCache evaluator = audienceEvaluator;
            ensureInitialized(evaluator);
            String targetAppId = builder.zzaq();
            List trackedEvents = builder.zzat();
            List userProperties = builder.zzau();
            Long rangeStart = builder.zzd();
            Long rangeEnd = builder.zzc();
            Preconditions.checkNotEmpty(targetAppId);
            Preconditions.checkNotNull(trackedEvents);
            Preconditions.checkNotNull(userProperties);
            evaluator.appId = targetAppId;
            evaluator.failedAudienceIds = new HashSet<>();
            evaluator.audienceStates = new Cache<>();
            evaluator.bundleStart = rangeStart;
            evaluator.bundleEnd = rangeEnd;
            // A session start anywhere in the bundle triggers two resets below: session counts in
            // the events table and the session-scoped filter state.
            boolean hasSessionStart = false;
            for (Object trackedItem : trackedEvents) {
                if ("_s".equals(((zzft) trackedItem).zzh())) {
                    hasSessionStart = true;
                    break;
                }
            }
            zzoy.zzc();
            // Both settings must be enabled for filter timestamps to be moved to the bundle range
            // further down. Either one alone has no effect here.
            boolean audienceTimestampsEnabled = ((MeasurementContext) evaluator.app).getSettings()
                    .isEnabled(evaluator.appId, ConfigFlags.AUDIENCE_TIMESTAMPS_ENABLED);
            zzoy.zzc();
            boolean scopedTimestampsEnabled = ((MeasurementContext) evaluator.app).getSettings()
                    .isEnabled(evaluator.appId, ConfigFlags.SCOPED_TIMESTAMPS_ENABLED);
            // Zeroes current_session_count for every events row of the app. A database error is
            // only logged, and evaluation continues with the old counts.
            if (hasSessionStart) {
                EventDatabase sessionCountDb = evaluator.manager.getDatabase();
                String sessionCountAppId = evaluator.appId;
                sessionCountDb.checkInitialized();
                sessionCountDb.checkOnWorkerThread();
                Preconditions.checkNotEmpty(sessionCountAppId);
                ContentValues clearValues = new ContentValues();
                clearValues.put("current_session_count", Integer.valueOf(0));
                try {
                    sessionCountDb.getWritableDatabase().update("events", clearValues, "app_id = ?",
                            new String[]{sessionCountAppId});
                } catch (SQLiteException e) {
                    ((MeasurementContext) sessionCountDb.app).getLogger().error()
                            .log(AppLogger.formatAppId(sessionCountAppId),
                            "Error resetting session-scoped event counts. appId", e);
                }
            }

            Map eventFiltersByAudience = Collections.emptyMap();
            // Loads, keyed by audience ID, only the event filters whose zzo is true. These are the
            // filters whose timestamps may be moved to the bundle bounds later.
            if (scopedTimestampsEnabled && audienceTimestampsEnabled) {
                EventDatabase eventFilterDb = evaluator.manager.getDatabase();
                String eventFilterAppId = evaluator.appId;
                Preconditions.checkNotEmpty(eventFilterAppId);
                Cache eventFilterCache = new Cache<>();
                eventFiltersByAudience = eventFilterCache;
                SQLiteDatabase eventFilterSql = eventFilterDb.getWritableDatabase();
                Cursor eventFilterCursor = null;
                try {
                    eventFilterCursor = eventFilterSql.query("event_filters",
                            new String[]{"audience_id", "data"},
                            "app_id=?", new String[]{eventFilterAppId}, null, null, null);
                    if (!eventFilterCursor.moveToFirst()) {
                        eventFiltersByAudience = Collections.emptyMap();
                    } else {
                        do {
                            byte[] blob = eventFilterCursor.getBlob(1);
                            zzek eventFilter;
                            try {
                                eventFilter = (zzek) ((zzej) EventUtils.mergeFrom(zzek.zzc(), blob)).zzaD();
                            } catch (IOException e) {
                                ((MeasurementContext) eventFilterDb.app).getLogger().error()
                                        .log(AppLogger.formatAppId(eventFilterAppId), "Failed to merge filter. appId", e);
                                // continue inside a do-while jumps to the moveToNext condition, so
                                // an unreadable blob skips just that row.
                                continue;
                            }
                            if (eventFilter.zzo()) {
                                Integer audienceId = eventFilterCursor.getInt(0);
                                List audienceFilters = (List) eventFilterCache.get(audienceId);
                                if (audienceFilters == null) {
                                    audienceFilters = new ArrayList<>();
                                    eventFilterCache.put(audienceId, audienceFilters);
                                }
                                audienceFilters.add(eventFilter);
                            }
                        } while (eventFilterCursor.moveToNext());
                    }
                } catch (SQLiteException e) {
                    ((MeasurementContext) eventFilterDb.app).getLogger().error()
                            .log(AppLogger.formatAppId(eventFilterAppId), "Database error querying filters. appId", e);
                    eventFiltersByAudience = Collections.emptyMap();
                } finally {
                    if (eventFilterCursor != null) {
                        eventFilterCursor.close();
                    }
                }
            }

            // Loads each audience's stored filter results from earlier bundles. An empty table or
            // a query error gives an empty map, and then no audience states are built.
            EventDatabase resultsDb = evaluator.manager.getDatabase();
            String resultsAppId = evaluator.appId;
            resultsDb.checkInitialized();
            resultsDb.checkOnWorkerThread();
            Preconditions.checkNotEmpty(resultsAppId);
            SQLiteDatabase resultsSql = resultsDb.getWritableDatabase();
            Cursor resultsCursor = null;
            Map currentResults;
            try {
                resultsCursor = resultsSql.query("audience_filter_values",
                        new String[]{"audience_id", "current_results"},
                        "app_id=?", new String[]{resultsAppId}, null, null, null);
                if (!resultsCursor.moveToFirst()) {
                    currentResults = Collections.emptyMap();
                } else {
                    Cache resultsCache = new Cache<>();
                    do {
                        int audienceId = resultsCursor.getInt(0);
                        byte[] blob = resultsCursor.getBlob(1);
                        zzgi audienceResult;
                        try {
                            audienceResult = (zzgi) ((zzgh) EventUtils.mergeFrom(zzgi.zze(), blob)).zzaD();
                        } catch (IOException e) {
                            ((MeasurementContext) resultsDb.app).getLogger().error()
                                    .log("Failed to merge filter results. appId, audienceId, error",
                                    AppLogger.formatAppId(resultsAppId), audienceId, e);
                            // A result blob that cannot be merged leaves that audience out of
                            // currentResults, so it is treated as having no stored results.
                            continue;
                        }
                        resultsCache.put(audienceId, audienceResult);
                    } while (resultsCursor.moveToNext());
                    currentResults = resultsCache;
                }
            } catch (SQLiteException e) {
                ((MeasurementContext) resultsDb.app).getLogger().error()
                        .log(AppLogger.formatAppId(resultsAppId), "Database error querying filter results. appId", e);
                currentResults = Collections.emptyMap();
            } finally {
                if (resultsCursor != null) {
                    resultsCursor.close();
                }
            }

            // Audience states are built only for audiences that already have stored results. With
            // no stored results, audienceStates stays empty until the evaluation steps below.
            if (!currentResults.isEmpty()) {
                HashSet audienceIdSet = new HashSet<>(currentResults.keySet());
                Map audienceResults;
                if (!hasSessionStart) {
                    audienceResults = currentResults;
                } else {
                    // Drop the session-scoped filter state when a new session starts.
                    String scopedAppId = evaluator.appId;
                    EventDatabase scopedDb = evaluator.manager.getDatabase();
                    String scopedQueryAppId = evaluator.appId;
                    scopedDb.checkInitialized();
                    scopedDb.checkOnWorkerThread();
                    Preconditions.checkNotEmpty(scopedQueryAppId);
                    Cache scopedCache = new Cache<>();
                    Map scopedFilters = scopedCache;
                    SQLiteDatabase scopedSql = scopedDb.getWritableDatabase();
                    Cursor scopedCursor = null;
                    try {
                        // The UNION collects the (audience, filter) pairs marked session_scoped in
                        // both the event and property filter tables. Identical pairs appear only
                        // once.
                        scopedCursor = scopedSql.rawQuery("select audience_id, filter_id from event_filters where app_id = ? and session_scoped = 1 UNION select audience_id, filter_id from property_filters where app_id = ? and session_scoped = 1;",
                                new String[]{scopedQueryAppId, scopedQueryAppId});
                        if (scopedCursor.moveToFirst()) {
                            do {
                                Integer audienceId = scopedCursor.getInt(0);
                                List filterIds = (List) scopedCache.get(audienceId);
                                if (filterIds == null) {
                                    filterIds = new ArrayList<>();
                                    scopedCache.put(audienceId, filterIds);
                                }
                                filterIds.add(Integer.valueOf(scopedCursor.getInt(1)));
                            } while (scopedCursor.moveToNext());
                        } else {
                            scopedFilters = Collections.emptyMap();
                        }
                    } catch (SQLiteException e) {
                        ((MeasurementContext) scopedDb.app).getLogger().error()
                                .log(AppLogger.formatAppId(scopedQueryAppId),
                                "Database error querying scoped filters. appId", e);
                        scopedFilters = Collections.emptyMap();
                    } finally {
                        if (scopedCursor != null) {
                            scopedCursor.close();
                        }
                    }
                    Preconditions.checkNotEmpty(scopedAppId);
                    Cache prunedResults = new Cache<>();
                    audienceResults = prunedResults;
                    if (!currentResults.isEmpty()) {
                        // Audiences with no session-scoped filters keep their stored result
                        // unchanged. For the others, the scoped filter IDs are cleared from both
                        // bit masks and their timestamps are dropped. For example, scoped IDs [2,
                        // 5] clear bits 2 and 5 and remove timestamps for filters 2 and 5.
                        for (Integer profileKey : (Set<Integer>) currentResults.keySet()) {
                            int profileId = profileKey;
                            Integer boxedProfileId = profileId;
                            zzgi profile = (zzgi) currentResults.get(boxedProfileId);
                            List mappings = (List) scopedFilters.get(boxedProfileId);
                            if (mappings != null && !mappings.isEmpty()) {
                                List eventMask = evaluator.manager.getEventUtils().clearBits(profile.zzi(), mappings);
                                // If clearing leaves the zzi mask empty, the audience is not added
                                // to prunedResults at all. Below it then starts with empty bit
                                // sets and no timestamps.
                                if (!eventMask.isEmpty()) {
                                    zzgh profileBuilder = (zzgh) profile.zzbB();
                                    profileBuilder.zzf();
                                    profileBuilder.zzb(eventMask);
                                    List propertyMask = evaluator.manager.getEventUtils()
                                            .clearBits(profile.zzk(), mappings);
                                    profileBuilder.zzh();
                                    profileBuilder.zzd(propertyMask);
                                    ArrayList keptEventTimestamps = new ArrayList<>();
                                    for (zzfr eventTimestamp : (List<zzfr>) profile.zzh()) {
                                        if (!mappings.contains(eventTimestamp.zza())) {
                                            keptEventTimestamps.add(eventTimestamp);
                                        }
                                    }
                                    profileBuilder.zze();
                                    profileBuilder.zza(keptEventTimestamps);
                                    ArrayList keptPropertyTimestamps = new ArrayList<>();
                                    for (zzgk propertyTimestamp : (List<zzgk>) profile.zzj()) {
                                        if (!mappings.contains(propertyTimestamp.zzb())) {
                                            keptPropertyTimestamps.add(propertyTimestamp);
                                        }
                                    }
                                    profileBuilder.zzg();
                                    profileBuilder.zzc(keptPropertyTimestamps);
                                    prunedResults.put(profileId, (zzgi) profileBuilder.zzaD());
                                }
                            } else {
                                prunedResults.put(boxedProfileId, profile);
                            }
                        }
                    }
                }

                // Iterates the stored audience IDs, not the pruned map. An audience dropped by
                // pruning still gets a FilterState, built from a null result.
                for (Object audienceKey : audienceIdSet) {
                    int audienceId = (Integer) audienceKey;
                    zzgi audienceResult = (zzgi) audienceResults.get(audienceId);
                    BitSet resultBits = new BitSet();
                    BitSet evaluatedBits = new BitSet();
                    Cache eventTimestamps = new Cache<>();
                    // Event filter timestamps are taken only from entries whose zzh is true. An
                    // entry whose zzg is false is recorded with a null time.
                    if (audienceResult != null && audienceResult.zza() != 0) {
                        for (Object timestampItem : audienceResult.zzh()) {
                            zzfr eventTimestamp = (zzfr) timestampItem;
                            if (eventTimestamp.zzh()) {
                                eventTimestamps.put(eventTimestamp.zza(),
                                        eventTimestamp.zzg() ? Long.valueOf(eventTimestamp.zzb()) : null);
                            }
                        }
                    }
                    Cache propertyTimestamps = new Cache<>();
                    if (audienceResult != null && audienceResult.zzc() != 0) {
                        for (Object timestampItem : audienceResult.zzj()) {
                            zzgk propertyTimestamp = (zzgk) timestampItem;
                            // For property filters only the last element of the zzc list, at index
                            // zza() - 1, is kept. Entries with zza() of zero are skipped.
                            if (propertyTimestamp.zzi() && propertyTimestamp.zza() > 0) {
                                propertyTimestamps.put(propertyTimestamp.zzb(),
                                        propertyTimestamp.zzc(propertyTimestamp.zza() - 1));
                            }
                        }
                    }
                    if (audienceResult != null) {
                        // zzd() words of 64 bits each are checked, so zzd() = 2 covers filters 0
                        // to 127. A bit set in both zzk and zzi is kept as evaluated true with its
                        // timestamp. Any other filter loses its event timestamp, and a bit set
                        // only in zzk is kept as evaluated false.
                        for (int filterBit = 0; filterBit < audienceResult.zzd() * 64; filterBit++) {
                            if (EventUtils.isBitSet(filterBit, audienceResult.zzk())) {
                                ((MeasurementContext) evaluator.app).getLogger().verbose()
                                        .log(audienceId, "Filter already evaluated. audience ID, filter ID", filterBit);
                                evaluatedBits.set(filterBit);
                                if (EventUtils.isBitSet(filterBit, audienceResult.zzi())) {
                                    resultBits.set(filterBit);
                                    continue;
                                }
                            }
                            eventTimestamps.remove(Integer.valueOf(filterBit));
                        }
                    }
                    Integer boxedAudienceId = audienceId;
                    // The FilterState gets the unpruned stored result as its previous value, even
                    // when session pruning changed the bits.
                    zzgi previousResult = (zzgi) currentResults.get(boxedAudienceId);
                    // Only filters that already have a timestamp are updated. The time becomes
                    // bundleEnd in seconds, or bundleStart when zzm is true. A bundleEnd of 90,500
                    // ms gives 90.
                    if (scopedTimestampsEnabled && audienceTimestampsEnabled) {
                        List audienceFilters = (List) eventFiltersByAudience.get(boxedAudienceId);
                        if (audienceFilters != null && evaluator.bundleEnd != null && evaluator.bundleStart != null) {
                            for (Object filterItem : audienceFilters) {
                                zzek eventFilter = (zzek) filterItem;
                                int filterId = eventFilter.zzb();
                                long filterTimestamp = evaluator.bundleEnd / 1000L;
                                if (eventFilter.zzm()) {
                                    filterTimestamp = evaluator.bundleStart / 1000L;
                                }
                                Integer filterKey = filterId;
                                if (eventTimestamps.containsKey(filterKey)) {
                                    eventTimestamps.put(filterKey, filterTimestamp);
                                }
                                if (propertyTimestamps.containsKey(filterKey)) {
                                    propertyTimestamps.put(filterKey, filterTimestamp);
                                }
                            }
                        }
                    }
                    // The state holds the previous result, the bits already decided true, the bits
                    // already evaluated, and both timestamp maps. The filter evaluators below read
                    // its filterResults.
                    FilterState audienceState = new FilterState(evaluator, evaluator.appId, previousResult,
                            resultBits, evaluatedBits, eventTimestamps, propertyTimestamps);
                    evaluator.audienceStates.put(audienceId, audienceState);
                }
            }

            if (!trackedEvents.isEmpty()) {
                EventResolver eventResolver = new EventResolver(evaluator);
                TypedMap filtersByEventName = new Cache<>();
                for (Object trackedItem : trackedEvents) {
                    zzft rawEvent = (zzft) trackedItem;
                    // An event that the resolver turns into null takes part in no filter
                    // evaluation and no aggregate update.
                    zzft resolvedEvent = eventResolver.resolve(rawEvent, evaluator.appId);
                    if (resolvedEvent == null) {
                        continue;
                    }
                    EventDatabase aggregateDb = evaluator.manager.getDatabase();
                    String aggregateAppId = evaluator.appId;
                    String resolvedName = resolvedEvent.zzh();
                    // The aggregate is looked up under the raw event name, not the resolved one.
                    // Its lifetime, bundle and session counts each grow by one and are saved
                    // immediately. A missing aggregate is logged and recreated with counts of 1
                    // and the raw event's zzd as fire time.
                    MeasurementRecord storedAggregate = aggregateDb.getEventAggregate(aggregateAppId, rawEvent.zzh());
                    MeasurementRecord aggregate;
                    if (storedAggregate == null) {
                        ((MeasurementContext) aggregateDb.app).getLogger().warn()
                                .log(AppLogger.formatAppId(aggregateAppId),
                                "Event aggregate wasn't created during raw event logging. appId, event",
                                ((MeasurementContext) aggregateDb.app).getNameFormatter().formatEventName(resolvedName));
                        aggregate = new MeasurementRecord(aggregateAppId, rawEvent.zzh(), 1L, 1L, 1L, rawEvent.zzd(), 0L,
                                null, null, null, null);
                    } else {
                        aggregate = new MeasurementRecord(storedAggregate.appId, storedAggregate.name,
                                storedAggregate.lifetimeCount + 1L, storedAggregate.currentBundleCount + 1L,
                                storedAggregate.currentSessionCount + 1L, storedAggregate.lastFireTimestamp,
                                storedAggregate.lastBundledTimestamp, storedAggregate.lastBundledDay,
                                storedAggregate.lastSeen, storedAggregate.startTime, storedAggregate.consent);
                    }
                    evaluator.manager.getDatabase().saveEventAggregate(aggregate);
                    // Filters see the lifetime count including this event. A stored count of 4 is
                    // passed as 5.
                    long eventCount = aggregate.lifetimeCount;
                    String filterEventName = resolvedEvent.zzh();
                    // Event filters are read once per resolved event name per bundle. An empty
                    // result is cached as well, so a name with no filters is not queried again.
                    Map filtersForEvent = (Map) filtersByEventName.get(filterEventName);
                    if (filtersForEvent == null) {
                        EventDatabase eventFilterDb = evaluator.manager.getDatabase();
                        String eventFilterAppId = evaluator.appId;
                        eventFilterDb.checkInitialized();
                        eventFilterDb.checkOnWorkerThread();
                        Preconditions.checkNotEmpty(eventFilterAppId);
                        Preconditions.checkNotEmpty(filterEventName);
                        Cache eventFilterCache = new Cache<>();
                        SQLiteDatabase eventFilterSql = eventFilterDb.getWritableDatabase();
                        Cursor eventFilterCursor = null;
                        try {
                            eventFilterCursor = eventFilterSql.query("event_filters",
                                    new String[]{"audience_id", "data"},
                                    "app_id=? AND event_name=?",
                                    new String[]{eventFilterAppId, filterEventName}, null, null, null);
                            if (!eventFilterCursor.moveToFirst()) {
                                filtersForEvent = Collections.emptyMap();
                            } else {
                                do {
                                    byte[] blob = eventFilterCursor.getBlob(1);
                                    zzek eventFilter;
                                    try {
                                        eventFilter = (zzek) ((zzej) EventUtils.mergeFrom(zzek.zzc(), blob)).zzaD();
                                    } catch (IOException e) {
                                        ((MeasurementContext) eventFilterDb.app).getLogger().error()
                                                .log(AppLogger.formatAppId(eventFilterAppId),
                                                "Failed to merge filter. appId", e);
                                        continue;
                                    }
                                    Integer audienceId = eventFilterCursor.getInt(0);
                                    List audienceFilters = (List) eventFilterCache.get(audienceId);
                                    if (audienceFilters == null) {
                                        audienceFilters = new ArrayList<>();
                                        eventFilterCache.put(audienceId, audienceFilters);
                                    }
                                    audienceFilters.add(eventFilter);
                                } while (eventFilterCursor.moveToNext());
                                filtersForEvent = eventFilterCache;
                            }
                        } catch (SQLiteException e) {
                            ((MeasurementContext) eventFilterDb.app).getLogger().error()
                                    .log(AppLogger.formatAppId(eventFilterAppId),
                                    "Database error querying filters. appId", e);
                            filtersForEvent = Collections.emptyMap();
                        } finally {
                            if (eventFilterCursor != null) {
                                eventFilterCursor.close();
                            }
                        }
                        filtersByEventName.put(filterEventName, filtersForEvent);
                    }
                    // For each audience with filters on this event, filters run in stored order.
                    // The first failure marks the audience failed and stops its remaining filters.
                    // Each passing evaluator is added to the audience's builder.
                    for (Integer audienceKey : (Set<Integer>) filtersForEvent.keySet()) {
                        int audienceId = audienceKey;
                        Integer boxedAudienceId = audienceId;
                        // Once an audience has failed on any event or property in this bundle,
                        // later events skip it entirely.
                        if (evaluator.failedAudienceIds.contains(boxedAudienceId)) {
                            ((MeasurementContext) evaluator.app).getLogger().verbose()
                                    .log(boxedAudienceId, "Skipping failed audience ID");
                            continue;
                        }
                        Iterator filterIterator = ((List) filtersForEvent.get(boxedAudienceId)).iterator();
                        boolean passed = true;
                        while (filterIterator.hasNext()) {
                            zzek eventFilter = (zzek) filterIterator.next();
                            EventFilterEvaluator filterEvaluator = new EventFilterEvaluator(evaluator, evaluator.appId,
                                    audienceId, eventFilter);
                            Long bundleStart = evaluator.bundleStart;
                            Long bundleEnd = evaluator.bundleEnd;
                            int filterId = eventFilter.zzb();
                            // alreadyEvaluated is the filterResults bit for this filter in the
                            // audience's state. It is false when the audience had no stored
                            // results and so has no state.
                            FilterState audienceState = (FilterState) evaluator.audienceStates.getOrDefault(audienceId, null);
                            boolean alreadyEvaluated;
                            if (audienceState == null) {
                                alreadyEvaluated = false;
                            } else {
                                alreadyEvaluated = audienceState.filterResults.get(filterId);
                            }
                            passed = filterEvaluator.evaluate(bundleStart, bundleEnd, resolvedEvent, eventCount, aggregate,
                                    alreadyEvaluated);
                            if (!passed) {
                                evaluator.failedAudienceIds.add(audienceId);
                                break;
                            }
                            evaluator.getAudienceBuilder(audienceId).addEvaluator(filterEvaluator);
                        }
                        if (!passed) {
                            evaluator.failedAudienceIds.add(audienceId);
                        }
                    }
                }
            }

            // User properties follow the same per-name caching and per-audience, fail-fast filter
            // loop as events. The difference is the filter ID check before each evaluation.
            if (!userProperties.isEmpty()) {
                TypedMap filtersByPropertyName = new Cache<>();
                for (Object propertyItem : userProperties) {
                    zzgm userProperty = (zzgm) propertyItem;
                    String propertyName = userProperty.zzf();
                    Map filtersForProperty = (Map) filtersByPropertyName.get(propertyName);
                    if (filtersForProperty == null) {
                        EventDatabase propertyFilterDb = evaluator.manager.getDatabase();
                        String propertyFilterAppId = evaluator.appId;
                        propertyFilterDb.checkInitialized();
                        propertyFilterDb.checkOnWorkerThread();
                        Preconditions.checkNotEmpty(propertyFilterAppId);
                        Preconditions.checkNotEmpty(propertyName);
                        Cache propertyFilterCache = new Cache<>();
                        SQLiteDatabase propertyFilterSql = propertyFilterDb.getWritableDatabase();
                        Cursor propertyFilterCursor = null;
                        try {
                            propertyFilterCursor = propertyFilterSql.query("property_filters",
                                    new String[]{"audience_id", "data"},
                                    "app_id=? AND property_name=?",
                                    new String[]{propertyFilterAppId, propertyName}, null, null, null);
                            if (!propertyFilterCursor.moveToFirst()) {
                                filtersForProperty = Collections.emptyMap();
                            } else {
                                do {
                                    byte[] blob = propertyFilterCursor.getBlob(1);
                                    zzet propertyFilter;
                                    try {
                                        propertyFilter = (zzet) ((zzes) EventUtils.mergeFrom(zzet.zzc(), blob)).zzaD();
                                    } catch (IOException e) {
                                        ((MeasurementContext) propertyFilterDb.app).getLogger().error()
                                                .log(AppLogger.formatAppId(propertyFilterAppId),
                                                "Failed to merge filter", e);
                                        continue;
                                    }
                                    Integer audienceId = propertyFilterCursor.getInt(0);
                                    List audienceFilters = (List) propertyFilterCache.get(audienceId);
                                    if (audienceFilters == null) {
                                        audienceFilters = new ArrayList<>();
                                        propertyFilterCache.put(audienceId, audienceFilters);
                                    }
                                    audienceFilters.add(propertyFilter);
                                } while (propertyFilterCursor.moveToNext());
                                filtersForProperty = propertyFilterCache;
                            }
                        } catch (SQLiteException e) {
                            ((MeasurementContext) propertyFilterDb.app).getLogger().error()
                                    .log(AppLogger.formatAppId(propertyFilterAppId),
                                    "Database error querying filters. appId", e);
                            filtersForProperty = Collections.emptyMap();
                        } finally {
                            if (propertyFilterCursor != null) {
                                propertyFilterCursor.close();
                            }
                        }
                        filtersByPropertyName.put(propertyName, filtersForProperty);
                    }
                    for (Integer audienceKey : (Set<Integer>) filtersForProperty.keySet()) {
                        int audienceId = audienceKey;
                        Integer boxedAudienceId = audienceId;
                        if (evaluator.failedAudienceIds.contains(boxedAudienceId)) {
                            ((MeasurementContext) evaluator.app).getLogger().verbose()
                                    .log(boxedAudienceId, "Skipping failed audience ID");
                            continue;
                        }
                        Iterator filterIterator = ((List) filtersForProperty.get(boxedAudienceId)).iterator();
                        boolean passed = true;
                        while (filterIterator.hasNext()) {
                            zzet propertyFilter = (zzet) filterIterator.next();
                            // Level 2 is Log.VERBOSE. The filter description is built only when
                            // verbose logging is enabled for the tag.
                            if (Log.isLoggable(((MeasurementContext) evaluator.app).getLogger().getLogTag(), 2)) {
                                LogChannel verboseChannel = ((MeasurementContext) evaluator.app).getLogger().verbose();
                                Integer loggedAudienceId = audienceId;
                                Integer loggedFilterId;
                                if (propertyFilter.zzj()) {
                                    loggedFilterId = propertyFilter.zza();
                                } else {
                                    loggedFilterId = null;
                                }
                                verboseChannel.log("Evaluating filter. audience, filter, property",
                                        loggedAudienceId, loggedFilterId,
                                        ((MeasurementContext) evaluator.app).getNameFormatter()
                                                .formatUserPropertyName(propertyFilter.zze()));
                                ((MeasurementContext) evaluator.app).getLogger().verbose()
                                        .log(evaluator.manager.getEventUtils().describeFilter(propertyFilter),
                                        "Filter definition");
                            }
                            // A property filter without an ID, or with an ID above 256, fails the
                            // whole audience. ID 256 is accepted and 257 is not.
                            if (!propertyFilter.zzj() || propertyFilter.zza() > 256) {
                                ((MeasurementContext) evaluator.app).getLogger().warn()
                                        .log(AppLogger.formatAppId(evaluator.appId),
                                        "Invalid property filter ID. appId, id",
                                        String.valueOf(propertyFilter.zzj()
                                        ? Integer.valueOf(propertyFilter.zza()) : null));
                                passed = false;
                                break;
                            }
                            PropertyFilterEvaluator filterEvaluator = new PropertyFilterEvaluator(evaluator,
                                    evaluator.appId, audienceId, propertyFilter);
                            Long bundleStart = evaluator.bundleStart;
                            Long bundleEnd = evaluator.bundleEnd;
                            int filterId = propertyFilter.zza();
                            FilterState audienceState = (FilterState) evaluator.audienceStates.getOrDefault(audienceId,
                                    null);
                            boolean alreadyEvaluated;
                            if (audienceState == null) {
                                alreadyEvaluated = false;
                            } else {
                                alreadyEvaluated = audienceState.filterResults.get(filterId);
                            }
                            passed = filterEvaluator.evaluate(bundleStart, bundleEnd, userProperty, alreadyEvaluated);
                            if (!passed) {
                                evaluator.failedAudienceIds.add(audienceId);
                                break;
                            }
                            evaluator.getAudienceBuilder(audienceId).addEvaluator(filterEvaluator);
                        }
                        if (!passed) {
                            evaluator.failedAudienceIds.add(audienceId);
                        }
                    }
                }
            }

            // Results are built and stored for every audience still in audienceStates once the
            // failed IDs are removed from that map's key set. Failed audiences keep their
            // previously stored row unchanged.
            ArrayList audienceRuns = new ArrayList<>();
            Set stateKeys = evaluator.audienceStates.keySet();
            HashSet failedAudienceIds = evaluator.failedAudienceIds;
            Cache.KeySet remainingKeys = (Cache.KeySet) stateKeys;
            remainingKeys.removeAll(failedAudienceIds);
            KeyIterator remainingIterator = (KeyIterator) remainingKeys.iterator();
            while (remainingIterator.hasNext()) {
                int audienceId = (Integer) remainingIterator.next();
                TypedMap audienceStates = evaluator.audienceStates;
                Integer boxedAudienceId = audienceId;
                FilterState audienceState = (FilterState) audienceStates.get(boxedAudienceId);
                Preconditions.checkNotNull(audienceState);
                zzfp audienceRun = audienceState.buildResult(audienceId);
                audienceRuns.add(audienceRun);
                EventDatabase storeResultsDb = evaluator.manager.getDatabase();
                String storeResultsAppId = evaluator.appId;
                zzjk filterResults = audienceRun.zzd();
                storeResultsDb.checkInitialized();
                storeResultsDb.checkOnWorkerThread();
                Preconditions.checkNotEmpty(storeResultsAppId);
                Preconditions.checkNotNull(filterResults);
                byte[] resultBytes = filterResults.zzbx();
                ContentValues resultValues = new ContentValues();
                resultValues.put("app_id", storeResultsAppId);
                resultValues.put("audience_id", boxedAudienceId);
                resultValues.put("current_results", resultBytes);
                try {
                    // Conflict strategy 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // conflicts with the new one is replaced. Both a -1 return and an exception
                    // are only logged.
                    if (storeResultsDb.getWritableDatabase()
                            .insertWithOnConflict("audience_filter_values", null, resultValues, 5)
                            == -1L) {
                        ((MeasurementContext) storeResultsDb.app).getLogger().error()
                                .log(AppLogger.formatAppId(storeResultsAppId),
                                "Failed to insert filter results (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    ((MeasurementContext) storeResultsDb.app).getLogger().error()
                            .log(AppLogger.formatAppId(storeResultsAppId), "Error storing filter results. appId", e);
                }
            }
            // The audience runs are attached even when empty, before sampling can remove events
            // from the builder.
            builder.zzf(audienceRuns);

            if (getGlobalConfig().isSamplingEnabled(rawBatch.builder.zzy())) {
                HashMap aggregatesByName = new HashMap<>();
                ArrayList sampledEvents = new ArrayList<>();
                Random random = getRandomSource().getRandom();
                for (int sampleIndex = 0; sampleIndex < builder.zza(); sampleIndex++) {
                    zzfs sampledEvent = (zzfs) builder.zze(sampleIndex).zzbB();
                    // An _ep event is kept only when the aggregate of the event named in its _en
                    // parameter exists and has a null lastSeen. It copies that aggregate's
                    // startTime into _sr when above 1, and sets _efs to 1 when its consent is
                    // true.
                    if (sampledEvent.zzo().equals("_ep")) {
                        ensureInitialized(eventUtils);
                        String parentName = (String) EventUtils.getParamValue((zzft) sampledEvent.zzaD(), "_en");
                        MeasurementRecord parentAggregate = (MeasurementRecord) aggregatesByName.get(parentName);
                        if (parentAggregate == null) {
                            EventDatabase parentDb = database;
                            ensureInitialized(parentDb);
                            String parentAppId = rawBatch.builder.zzy();
                            Preconditions.checkNotNull(parentName);
                            parentAggregate = parentDb.getEventAggregate(parentAppId, parentName);
                            if (parentAggregate != null) {
                                // Parent aggregates are cached in the same map as sampled ones.
                                // They are saved again at the end of sampling even when unchanged.
                                aggregatesByName.put(parentName, parentAggregate);
                            }
                        }
                        if (parentAggregate != null && parentAggregate.lastSeen == null) {
                            Long parentRate = parentAggregate.startTime;
                            if (parentRate != null && parentRate > 1L) {
                                ensureInitialized(eventUtils);
                                EventUtils.setParam(sampledEvent, "_sr", parentAggregate.startTime);
                            }
                            Boolean parentFlag = parentAggregate.consent;
                            if (parentFlag != null && parentFlag) {
                                ensureInitialized(eventUtils);
                                EventUtils.setParam(sampledEvent, "_efs", 1L);
                            }
                            sampledEvents.add((zzft) sampledEvent.zzaD());
                        }
                    } else {
                        ResolveBase offsetConfig = appConfig;
                        ensureInitialized(offsetConfig);
                        String offsetAppId = rawBatch.builder.zzy();
                        // The offset setting is in minutes. An empty value or a parse failure
                        // leaves it at 0, so days are counted in UTC.
                        String offsetSetting = offsetConfig.getSetting(offsetAppId,
                                "measurement.account.time_zone_offset_minutes");
                        long offsetMinutes = 0L;
                        if (!TextUtils.isEmpty(offsetSetting)) {
                            try {
                                offsetMinutes = Long.parseLong(offsetSetting);
                            } catch (NumberFormatException e) {
                                ((MeasurementContext) offsetConfig.app).getLogger().warn()
                                        .log(AppLogger.formatAppId(offsetAppId),
                                        "Unable to parse timezone offset. appId", e);
                            }
                        }
                        getRandomSource();
                        long offsetMillis = offsetMinutes * 60000L;
                        // Local day number of the event. With an offset of 60 minutes (3,600,000
                        // ms) and zzc of 82,800,000, the sum 86,400,000 falls on day 1.
                        long eventDay = (sampledEvent.zzc() + offsetMillis) / 86400000L;
                        zzft builtEvent = (zzft) sampledEvent.zzaD();
                        Long one = 1L;
                        // A "_dbg" parameter equal to 1 disables sampling for the event.
                        boolean isDebug = false;
                        if (!TextUtils.isEmpty("_dbg")) {
                            for (Object paramItem : builtEvent.zzi()) {
                                zzfx param = (zzfx) paramItem;
                                if ("_dbg".equals(param.zzg())) {
                                    // Only the first _dbg parameter counts. It disables sampling
                                    // only when its zzd value equals 1, which forces the rate to
                                    // 1.
                                    isDebug = one.equals(param.zzd());
                                    break;
                                }
                            }
                        }
                        int sampleRate;
                        if (isDebug) {
                            sampleRate = 1;
                        } else {
                            ResolveBase rateConfig = appConfig;
                            ensureInitialized(rateConfig);
                            sampleRate = rateConfig.getSampleRate(rawBatch.builder.zzy(), sampledEvent.zzo());
                        }
                        // A zero or negative configured rate keeps the event unsampled, with a
                        // warning.
                        if (sampleRate <= 0) {
                            getEventHelper().warn()
                                    .log(sampledEvent.zzo(), "Sample rate must be positive. event, rate", sampleRate);
                            sampledEvents.add((zzft) sampledEvent.zzaD());
                        } else {
                            // Aggregates updated earlier in this batch are reused from the map.
                            // Consecutive events of one name therefore see each other's sampling
                            // changes before anything is saved.
                            MeasurementRecord eventAggregate = (MeasurementRecord) aggregatesByName.get(sampledEvent.zzo());
                            if (eventAggregate == null) {
                                EventDatabase aggregateDb = database;
                                ensureInitialized(aggregateDb);
                                eventAggregate = aggregateDb.getEventAggregate(rawBatch.builder.zzy(), sampledEvent.zzo());
                                if (eventAggregate == null) {
                                    getEventHelper().warn()
                                            .log(rawBatch.builder.zzy(),
                                            "Event being bundled has no eventAggregate. appId, eventName",
                                            sampledEvent.zzo());
                                    eventAggregate = new MeasurementRecord(rawBatch.builder.zzy(), sampledEvent.zzo(),
                                            1L, 1L, 1L, sampledEvent.zzc(), 0L, null, null, null, null);
                                }
                            }
                            ensureInitialized(eventUtils);
                            Long eventId = (Long) EventUtils.getParamValue((zzft) sampledEvent.zzaD(), "_eid");
                            Boolean hasEventId = eventId != null;
                            // With rate N, nextInt(N) returns 0 to N - 1. A rate of 4 keeps the
                            // event when 0 is drawn, roughly one event in four. The kept event
                            // gets _sr = N, and the result of withLastBundled becomes the
                            // aggregate later events of that name read.
                            if (sampleRate != 1) {
                                if (random.nextInt(sampleRate) == 0) {
                                    ensureInitialized(eventUtils);
                                    Long rate = (long) sampleRate;
                                    EventUtils.setParam(sampledEvent, "_sr", rate);
                                    sampledEvents.add((zzft) sampledEvent.zzaD());
                                    if (hasEventId) {
                                        eventAggregate = eventAggregate.withSamplingValues(null, rate, null);
                                    }
                                    aggregatesByName.put(sampledEvent.zzo(),
                                            eventAggregate.withLastBundled(sampledEvent.zzc(), eventDay));
                                } else {
                                    // An event that is not drawn is still kept, with _efs = 1 and
                                    // _sr, when its day differs from the aggregate's last bundled
                                    // day. When no day is stored, the day is computed from the
                                    // event's zzb. Otherwise the event is dropped, and only its
                                    // _eid is recorded when present.
                                    Long storedDay = eventAggregate.lastBundledDay;
                                    long lastDay;
                                    if (storedDay != null) {
                                        lastDay = storedDay;
                                    } else {
                                        getRandomSource();
                                        lastDay = (offsetMillis + sampledEvent.zzb()) / 86400000L;
                                    }
                                    if (lastDay != eventDay) {
                                        ensureInitialized(eventUtils);
                                        EventUtils.setParam(sampledEvent, "_efs", 1L);
                                        ensureInitialized(eventUtils);
                                        Long rate = (long) sampleRate;
                                        EventUtils.setParam(sampledEvent, "_sr", rate);
                                        sampledEvents.add((zzft) sampledEvent.zzaD());
                                        if (hasEventId) {
                                            eventAggregate = eventAggregate.withSamplingValues(null, rate, Boolean.TRUE);
                                        }
                                        aggregatesByName.put(sampledEvent.zzo(),
                                                eventAggregate.withLastBundled(sampledEvent.zzc(), eventDay));
                                    } else if (hasEventId) {
                                        aggregatesByName.put(sampledEvent.zzo(),
                                                eventAggregate.withSamplingValues(eventId, null, null));
                                    }
                                }
                            } else {
                                // Rate 1 keeps every event. If the event has _eid and the
                                // aggregate holds any of lastSeen, startTime or consent, those
                                // sampling values are cleared.
                                sampledEvents.add((zzft) sampledEvent.zzaD());
                                if (hasEventId && (eventAggregate.lastSeen != null
                                        || (eventAggregate.startTime != null || eventAggregate.consent != null))) {
                                    MeasurementRecord clearedAggregate = eventAggregate.withSamplingValues(null, null, null);
                                    aggregatesByName.put(sampledEvent.zzo(), clearedAggregate);
                                }
                            }
                        }
                    }
                    // Writes the event, with any _sr or _efs added, back at its position. This
                    // happens whether or not it was chosen.
                    builder.zzS(sampleIndex, sampledEvent);
                }
                // If anything was dropped, the builder's events are replaced by the kept list, in
                // its original order.
                if (sampledEvents.size() < builder.zza()) {
                    builder.zzr();
                    builder.zzg(sampledEvents);
                }
                // Every aggregate touched during sampling is saved, including parent aggregates of
                // _ep events that were only read.
                for (Object entryItem : aggregatesByName.entrySet()) {
                    Map.Entry entry = (Map.Entry) entryItem;
                    EventDatabase aggregateDb = database;
                    ensureInitialized(aggregateDb);
                    aggregateDb.saveEventAggregate((MeasurementRecord) entry.getValue());
                }
            }

            String bundleAppId = rawBatch.builder.zzy();
            EventDatabase recordDb = database;
            ensureInitialized(recordDb);
            ClientMetadata appRecord = recordDb.getAppRecord(bundleAppId);
            // Without an app record the bundle's index and previous-bundle timestamps are left
            // unset. Only an error is logged.
            if (appRecord == null) {
                getEventHelper().error()
                        .log(AppLogger.formatAppId(rawBatch.builder.zzy()),
                        "Bundling raw events w/o app info. appId");
            } else if (builder.zza() > 0) {
                appRecord.controller.getScheduler().checkOnWorkerThread();
                // The previous start uses lastBundleStart and is cleared when that is 0. The
                // previous end prefers lastBundleEnd and falls back to lastBundleStart. For a
                // start of 500 and an end of 0, both fields get 500.
                long previousBundleTimestamp = appRecord.lastBundleStart;
                if (previousBundleTimestamp != 0L) {
                    builder.zzab(previousBundleTimestamp);
                } else {
                    builder.zzv();
                }
                appRecord.controller.getScheduler().checkOnWorkerThread();
                long lastBundleEnd = appRecord.lastBundleEnd;
                if (lastBundleEnd != 0L) {
                    previousBundleTimestamp = lastBundleEnd;
                }
                if (previousBundleTimestamp != 0L) {
                    builder.zzac(previousBundleTimestamp);
                } else {
                    builder.zzw();
                }
                appRecord.controller.getScheduler().checkOnWorkerThread();
                long nextBundleIndex = appRecord.bundleIndex + 1L;
                // The index wraps to 0 once it would pass Integer.MAX_VALUE (2147483647), so the
                // int cast two steps below never truncates.
                if (nextBundleIndex > 2147483647L) {
                    appRecord.controller.getLogger().errorLog
                            .log(AppLogger.formatAppId(appRecord.appId), "Bundle index overflow. appId");
                    nextBundleIndex = 0L;
                }
                appRecord.dirty = true;
                appRecord.bundleIndex = nextBundleIndex;
                appRecord.controller.getScheduler().checkOnWorkerThread();
                builder.zzI((int) appRecord.bundleIndex);
                // Marked dirty and saved with this bundle's range, so the next bundle reads this
                // one's start and end as its previous values.
                appRecord.setLastBundleStart(builder.zzd());
                appRecord.setLastBundleEnd(builder.zzc());
                String bundleTag = appRecord.getBundleTag();
                if (bundleTag != null) {
                    builder.zzW(bundleTag);
                } else {
                    builder.zzs();
                }
                EventDatabase saveRecordDb = database;
                ensureInitialized(saveRecordDb);
                saveRecordDb.saveAppRecord(appRecord);
            }

            // A bundle left with no events after filtering and sampling is not queued. Its raw
            // rows are still deleted below.
            if (builder.zza() > 0) {
                ResolveBase versionConfig = appConfig;
                ensureInitialized(versionConfig);
                zzff configSnapshot = versionConfig.getConfig(rawBatch.builder.zzy());
                // The config version is used when zzu is true. Otherwise it is -1 when the raw
                // builder's zzG is empty, and left unset with a warning in any other case.
                if (configSnapshot != null && configSnapshot.zzu()) {
                    builder.zzK(configSnapshot.zzc());
                } else if (rawBatch.builder.zzG().isEmpty()) {
                    builder.zzK(-1L);
                } else {
                    getEventHelper().warn()
                            .log(AppLogger.formatAppId(rawBatch.builder.zzy()),
                            "Did not find measurement config or missing version info. appId");
                }
                EventDatabase queueDb = database;
                ensureInitialized(queueDb);
                zzgd bundle = (zzgd) builder.zzaD();
                queueDb.checkOnWorkerThread();
                queueDb.checkInitialized();
                Preconditions.checkNotNull(bundle);
                Preconditions.checkNotEmpty(bundle.zzy());
                // If zzbg is false, an IllegalStateException leaves the method. The finally block
                // closes the transaction without the endTransaction call.
                if (!bundle.zzbg()) {
                    throw new IllegalStateException();
                }
                queueDb.prepareQueue();
                long now = ((AppContext) ((MeasurementContext) queueDb.app).getClock()).currentTimeMillis();
                ConfigFlag uploadSpan = ConfigFlags.MAX_UPLOAD_TIME_SPAN;
                long maxSpan = (Long) uploadSpan.get(null);
                // The bundle timestamp is only warned about when outside now plus or minus
                // MAX_UPLOAD_TIME_SPAN. With a now of 10,000 and a span of 1,000, anything from
                // 9,000 to 11,000 passes silently, and the bundle is stored either way.
                if (bundle.zzk() < now - maxSpan || bundle.zzk() > (Long) uploadSpan.get(null) + now) {
                    ((MeasurementContext) queueDb.app).getLogger().warn()
                            .log("Storing bundle outside of the max uploading time span. appId, now, timestamp",
                            AppLogger.formatAppId(bundle.zzy()), now, bundle.zzk());
                }
                byte[] bundleBytes = bundle.zzbx();
                try {
                    EventUtils compressor = queueDb.manager.eventUtils;
                    ensureInitialized(compressor);
                    // A compression failure is logged as data loss and no queue row is written,
                    // but the method goes on to delete the raw rows.
                    byte[] compressed = compressor.compress(bundleBytes);
                    ((MeasurementContext) queueDb.app).getLogger().verbose()
                            .log(compressed.length, "Saving bundle, size");
                    ContentValues row = new ContentValues();
                    row.put("app_id", bundle.zzy());
                    row.put("bundle_end_timestamp", Long.valueOf(bundle.zzk()));
                    row.put("data", compressed);
                    row.put("has_realtime", Integer.valueOf(hasRealtime));
                    // retry_count is written only when zzbm is true, so the column's default
                    // applies otherwise.
                    if (bundle.zzbm()) {
                        row.put("retry_count", Integer.valueOf(bundle.zze()));
                    }
                    try {
                        if (queueDb.getWritableDatabase().insert("queue", null, row) == -1L) {
                            ((MeasurementContext) queueDb.app).getLogger().error()
                                    .log(AppLogger.formatAppId(bundle.zzy()),
                                    "Failed to insert bundle (got -1). appId");
                        }
                    } catch (SQLiteException e) {
                        ((MeasurementContext) queueDb.app).getLogger().error()
                                .log(AppLogger.formatAppId(bundle.zzy()), "Error storing bundle. appId", e);
                    }
                } catch (IOException e) {
                    ((MeasurementContext) queueDb.app).getLogger().error()
                            .log(AppLogger.formatAppId(bundle.zzy()), "Data loss. Failed to serialize bundle. appId", e);
                }
            }

            EventDatabase deleteDb = database;
            ensureInitialized(deleteDb);
            ArrayList rowIds = rawBatch.rowIds;
            Preconditions.checkNotNull(rowIds);
            deleteDb.checkOnWorkerThread();
            deleteDb.checkInitialized();
            StringBuilder selection = new StringBuilder("rowid in (");
            // The row IDs are Long values appended as digits. IDs [3, 7, 9] give "rowid in
            // (3,7,9)". The list covers blocked, paired-away and sampled-out events too.
            for (int rowIndex = 0; rowIndex < rowIds.size(); rowIndex++) {
                if (rowIndex != 0) {
                    selection.append(",");
                }
                selection.append(((Long) rowIds.get(rowIndex)).longValue());
            }
            selection.append(")");
            int deleted = deleteDb.getWritableDatabase().delete("raw_events", selection.toString(), null);
            // A mismatch between deleted and expected rows is only logged. The transaction still
            // continues to commit.
            if (deleted != rowIds.size()) {
                ((MeasurementContext) deleteDb.app).getLogger().error()
                        .log(deleted, "Deleted fewer rows from raw events table than expected", rowIds.size());
            }
            EventDatabase metadataDb = database;
            ensureInitialized(metadataDb);
            SQLiteDatabase metadataSql = metadataDb.getWritableDatabase();
            try {
                // Removes metadata rows of this app whose fingerprint no raw event of the app
                // still references. A failure here is logged and does not stop the commit.
                metadataSql.execSQL("delete from raw_events_metadata where app_id=? and metadata_fingerprint not in (select distinct metadata_fingerprint from raw_events where app_id=?)",
                        new String[]{bundleAppId, bundleAppId});
            } catch (SQLiteException e) {
                ((MeasurementContext) metadataDb.app).getLogger().error()
                        .log(AppLogger.formatAppId(bundleAppId), "Failed to remove unused event metadata. appId", e);
            }

            EventDatabase successDb = database;
            ensureInitialized(successDb);
            // Reached only after every step above, so only this path, plus the empty-batch return,
            // calls endTransaction before closeTransaction.
            successDb.endTransaction();
            return true;
        } finally {
            EventDatabase closeDb = database;
            ensureInitialized(closeDb);
            // Runs on every exit, including both returns and any exception.
            closeDb.closeTransaction();
        }
    }
}
