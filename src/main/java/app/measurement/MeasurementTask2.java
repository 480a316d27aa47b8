/*
 * Runs one of several measurement actions chosen by kind, with first and second holding that
 * action's two operands, whose types depend on the kind. Kinds 0 to 7 each cast the operands to
 * fixed types, so a task built with mismatched objects fails with ClassCastException in run, not
 * in the constructor. Most branches check or require a particular thread before touching the
 * controller or tracker, and any kind outside 0 to 7 runs the upload controller's setup followed
 * by scheduling its first upload.
 */
package app.measurement;

import common.AppContext;
import presenter.ChoosePresenter;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.internal.measurement.zzqr;

import java.util.ArrayList;

import com.google.android.gms.common.internal.Preconditions;
import app.pkginfo.AppUtils;

public final class MeasurementTask2 implements Runnable {
    /**
     * Operand by kind: 0 a PrivacySpanListener, 1 and 2 a MeasurementServiceImpl, 3 the new id
     * string, 4 and 5 an AdExposureTracker, 6 a ConnectionOwner, 7 the Runnable to queue, any
     * other kind the UploadController.
     */
    public final Object first;

    /**
     * Operand by kind: 0 a ServiceProvider, 1 an AppEventParcel, 2 an AppInfoParcel, 3 the
     * AdExposureTracker, 4 a Bundle, 5 the zzcf that receives the session id, 6 a ComponentName, 7
     * the UploadController; other kinds ignore it.
     */
    public final Object second;
    public final int kind;

    /**
     * Kind 7 stores the controller in second and the runnable in first, the reverse of the
     * argument order.
     */
    public MeasurementTask2(UploadController uploadController, Runnable runnable) {
        this.kind = 7;
        this.second = uploadController;
        this.first = runnable;
    }

    /**
     * Generic form; the caller must pass operands matching the kind as listed on the fields.
     */
    public MeasurementTask2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kind 3 also swaps them: the id string goes to first and the tracker to second.
     */
    public MeasurementTask2(AdExposureTracker adExposureTracker, String str) {
        this.kind = 3;
        this.second = adExposureTracker;
        this.first = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.kind;
        int i3 = 0;
        switch (i2) {
            case 0:
                ((ServiceProvider) this.second).getSettings();
                // Off the main thread, scheduledAt is cleared before execute, and execute is
                // skipped when it was already 0. On the main thread the same task is reposted to
                // the scheduler, so the check runs later on the scheduler's thread.
                if (!AppUtils.isOnMainThread()) {
                    if (((PrivacySpanListener) this.first).scheduledAt != 0) {
                        i3 = 1;
                    }
                    ((PrivacySpanListener) this.first).scheduledAt = 0L;
                    if (i3 != 0) {
                        ((PrivacySpanListener) this.first).execute();
                        break;
                    }
                } else {
                    ((ServiceProvider) this.second).getScheduler().post(this);
                    break;
                }
                break;
            case 1:
                ((MeasurementServiceImpl) this.first).controller.ensureReady();
                // A null value in the event's params means the property is cleared; otherwise it
                // is saved. Both need a non-null appId and do nothing if loadAppInfo finds no app
                // info.
                if (((AppEventParcel) this.second).params.getValue() == null) {
                    UploadController uploadController = ((MeasurementServiceImpl) this.first).controller;
                    AppEventParcel appEventParcel = (AppEventParcel) this.second;
                    String str = appEventParcel.appId;
                    Preconditions.checkNotNull(str);
                    AppInfoParcel appInfoParcel = uploadController.loadAppInfo(str);
                    if (appInfoParcel != null) {
                        uploadController.clearProperty(appEventParcel, appInfoParcel);
                    }
                    break;
                } else {
                    UploadController uploadController = ((MeasurementServiceImpl) this.first).controller;
                    AppEventParcel appEventParcel = (AppEventParcel) this.second;
                    String str = appEventParcel.appId;
                    Preconditions.checkNotNull(str);
                    AppInfoParcel appInfoParcel = uploadController.loadAppInfo(str);
                    if (appInfoParcel != null) {
                        uploadController.saveProperty(appEventParcel, appInfoParcel);
                    }
                    break;
                }
            case 2:
                ((MeasurementServiceImpl) this.first).controller.ensureReady();
                UploadController serviceController = ((MeasurementServiceImpl) this.first).controller;
                AppInfoParcel appInfoParcel = (AppInfoParcel) this.second;
                // Must run on the worker thread; prepare is called before processing, and an empty
                // appId throws IllegalArgumentException.
                serviceController.getScheduler().checkOnWorkerThread();
                serviceController.prepare();
                Preconditions.checkNotEmpty(appInfoParcel.appId);
                serviceController.processAppInfo(appInfoParcel);
                break;
            case 3:
                String str = (String) this.first;
                AdExposureTracker adExposureTracker = (AdExposureTracker) this.second;
                ObjectUtils objectUtils = ((MeasurementContext) adExposureTracker.context).getObjectUtils();
                String str2 = objectUtils.currentId;
                // A reset happens only when an earlier id existed and differs: null then "x" just
                // stores "x"; "x" then "y" stores "y" and resets; "x" then "x" changes nothing.
                if (str2 != null && !str2.equals(str)) {
                    i3 = 1;
                }
                objectUtils.currentId = str;
                if (i3 != 0) {
                    ((MeasurementContext) adExposureTracker.context).getObjectUtils().resetState();
                    break;
                }
                break;
            case 4:
                AdExposureTracker adExposureTracker2 = (AdExposureTracker) this.first;
                Bundle bundle = (Bundle) this.second;
                adExposureTracker2.checkWorkerThread();
                adExposureTracker2.checkReady();
                Preconditions.checkNotNull(bundle);
                String string = bundle.getString("name");
                Preconditions.checkNotEmpty(string);
                // With measurement disabled nothing is sent, and the skipped clear is only logged.
                if (!((MeasurementContext) adExposureTracker2.context).isEnabled()) {
                    ((MeasurementContext) adExposureTracker2.context).getLogger().verbose.logMessage("Conditional property not cleared since app measurement is disabled");
                    break;
                } else {
                    // The property to clear has time 0, a null value and an empty origin; only its
                    // name, which must be non-empty, comes from the bundle.
                    UserAttributeParcel userAttributeParcel = new UserAttributeParcel(0L, null, string, "");
                    AdUnitEvent adUnitEvent = null;
                    try {
                        AttributeValidator validator = ((MeasurementContext) adExposureTracker2.context).getValidator();
                        bundle.getString("app_id");
                        // The expired event is rebuilt from expired_event_name and its params at
                        // creation_timestamp; if the validator rejects it with
                        // IllegalArgumentException, the whole clear is dropped without logging.
                        adUnitEvent = validator.buildEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                    } catch (IllegalArgumentException unused) {
                        break;
                    }
                    // The other fields come straight from the bundle; missing long keys read as 0
                    // and a missing active flag as false, per Bundle's defaults.
                    AppEventParcel appEventParcel = new AppEventParcel(bundle.getString("app_id"), "", userAttributeParcel, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), adUnitEvent);
                    ((MeasurementContext) adExposureTracker2.context).getServiceClient().sendConditionalProperty(appEventParcel);
                    break;
                }
            case 5:
                ChoosePresenter presenter = ((MeasurementContext) ((AdExposureTracker) this.first).context).getPresenter();
                zzqr.zzc();
                Long l = null;
                // The session id is returned only if the client session id flag is on, analytics
                // storage consent is granted, the session has not timed out at the current time
                // and the stored id is non-zero; otherwise l stays null.
                if (!((MeasurementContext) presenter.context).config.getBoolean(null, FlagRegistry.enableClientSessionId)) {
                    ((MeasurementContext) presenter.context).getLogger().debug.logMessage("getSessionId has been disabled.");
                } else if (!((MeasurementContext) presenter.context).getPreferences().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    ((MeasurementContext) presenter.context).getLogger().debug.logMessage("Analytics storage consent denied; will not get session id");
                } else {
                    PreferenceStore preferenceStore = ((MeasurementContext) presenter.context).getPreferences();
                    ((MeasurementContext) presenter.context).clock.getClass();
                    if (!preferenceStore.hasSessionTimedOut(System.currentTimeMillis()) && ((MeasurementContext) presenter.context).getPreferences().sessionId.getValue() != 0) {
                        l = ((MeasurementContext) presenter.context).getPreferences().sessionId.getValue();
                    }
                }
                // A null id is sent to the zzcf receiver directly; a RemoteException from that
                // call is logged, not rethrown.
                if (l == null) {
                    try {
                        ((zzcf) this.second).zze(null);
                        break;
                    } catch (RemoteException e2) {
                        ((MeasurementContext) ((AdExposureTracker) this.first).context).getLogger().error.logOne(e2, "getSessionId failed with exception");
                        break;
                    }
                } else {
                    ((MeasurementContext) ((AdExposureTracker) this.first).context).getValidator().returnLong((zzcf) this.second, l);
                    break;
                }
            case 6:
                MeasurementServiceClient.onServiceDisconnected(((ConnectionOwner) this.first).client, (ComponentName) this.second);
                return;
            case 7:
                ((UploadController) this.second).ensureReady();
                UploadController uploadController = (UploadController) this.second;
                Runnable runnable = (Runnable) this.first;
                uploadController.getScheduler().checkOnWorkerThread();
                // The pending list is created on first use on the worker thread; the runnable is
                // appended and uploadEvents runs right away.
                if (uploadController.pendingBundles == null) {
                    uploadController.pendingBundles = new ArrayList<>();
                }
                uploadController.pendingBundles.add(runnable);
                ((UploadController) this.second).uploadEvents();
                return;
            default:
                UploadController uploadController2 = (UploadController) this.first;
                uploadController2.getScheduler().checkOnWorkerThread();
                // Components are created and initialized in a fixed order, and each is assigned to
                // the controller only after its initialize call.
                uploadController2.dispatcher = new PlayStoreChecker(uploadController2);
                EventDatabase eventDatabase = new EventDatabase(uploadController2);
                eventDatabase.initialize();
                uploadController2.database = eventDatabase;
                MeasurementManagerServiceImpl managerService = uploadController2.getManagerService();
                AppConfig appConfig = uploadController2.appConfig;
                Preconditions.checkNotNull(appConfig);
                managerService.appConfig = appConfig;
                ConditionalStore conditionalStore = new ConditionalStore(uploadController2);
                conditionalStore.initialize();
                uploadController2.appSettings = conditionalStore;
                KeyedEntryCache keyedEntryCache = new KeyedEntryCache(uploadController2);
                keyedEntryCache.initialize();
                uploadController2.audienceState = keyedEntryCache;
                EmptyEventTask emptyEventTask = new EmptyEventTask(uploadController2);
                emptyEventTask.initialize();
                uploadController2.clientConfig = emptyEventTask;
                UploadScheduler uploadScheduler = new UploadScheduler(uploadController2);
                uploadScheduler.initialize();
                uploadController2.eventHandler = uploadScheduler;
                uploadController2.appCallbacks = new CollectionStarter(uploadController2);
                // attemptCount and batchIndex are compared as a consistency check; a mismatch is
                // logged as an error, but initialized is still set to true.
                if (uploadController2.attemptCount != uploadController2.batchIndex) {
                    uploadController2.getLogger().error.logTwo(uploadController2.attemptCount, "Not all upload components initialized", uploadController2.batchIndex);
                }
                uploadController2.initialized = true;
                UploadController uploadController3 = (UploadController) this.first;
                uploadController3.getScheduler().checkOnWorkerThread();
                EventDatabase eventDatabase2 = uploadController3.database;
                UploadController.requireInitialized(eventDatabase2);
                eventDatabase2.ensureOpen();
                // firstRunTime is written only while it is still 0, so a later start does not
                // overwrite it; the first upload is then scheduled.
                if (uploadController3.appSettings.firstRunTime.getValue() == 0) {
                    ((AppContext) uploadController3.getClock()).getClass();
                    uploadController3.appSettings.firstRunTime.setValue(System.currentTimeMillis());
                }
                uploadController3.scheduleUpload();
                return;
        }
    }
}
