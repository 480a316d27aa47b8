/*
 * Runs one deferred measurement job, chosen by an integer kind, using three untyped objects whose
 * roles differ per kind and are cast inside run. Kind 0 queries an install referrer service, and
 * kind 1 stores sanitized default event parameters in the local database. Kind 2 filters an event
 * and may rewrite it through an EES config before writing it. Kind 3 fetches the app instance id
 * and wakes a waiter, kind 4 forwards default parameters to the remote service, and any other kind
 * finishes an upload job. Callers must pass objects of exactly the types each branch casts to, or
 * run throws ClassCastException.
 */
package app.measurement;

import config.AppContext;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import app.time.ApiExceptions;

import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.internal.measurement.zzfs;
import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.internal.measurement.zzfw;
import com.google.android.gms.internal.measurement.zzfx;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run: values 0 to 4 have their own cases, and every other value reaches
     * the job-completion default.
     */
    public final int kind;
    /**
     * By kind this is the referrer request (0), the event Bundle (1), the service (2), the client
     * (3 and 4), or the JobParameters (default).
     */
    public final Object payload;
    /**
     * By kind this is the zzbr remote (0), the service (1), the event (2), the AtomicReference
     * result holder (3), the RequestState (4), or the UploadService (default).
     */
    public final Object extra;
    /**
     * By kind this is the app id string (1), the RequestState (2 and 3), the parameter Bundle (4),
     * or the logger (default); kind 0 does not read it.
     */
    public final Object target;

    // 主要构造函数（4 个参数）
    public DispatchTask(int kind, Object payload, Object extra, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
    }

    // 以 Parcelable 作为 payload 的构造函数
    public DispatchTask(Object extra, Object target, Parcelable payload, int kind) {
        // Fills the same fields as the other constructor with the arguments reordered, so the
        // overloads are told apart by parameter types, not by meaning.
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        Object t = this.target;
        Object p = this.payload;
        Object e = this.extra;
        switch (kind) {
            case 0: {
                InstallReferrerRequest req = (InstallReferrerRequest) p;
                PlayStoreChecker checker = req.checker;
                String packageName = req.referrer;
                zzbr remote = (zzbr) e;

                // prepare runs before and after the remote call, and both a null response and any
                // exception are only logged, so every path reaches the throw below.
                checker.app.getDatabase().prepare();
                Bundle b = new Bundle();
                b.putString("package_name", packageName);
                try {
                    if (remote.zzd(b) == null) {
                        checker.app.getLogger().error.logMessage("Install Referrer Service returned a null response");
                    }
                } catch (Exception ex) {
                    checker.app.getLogger().error.logOne(ex.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                checker.app.getDatabase().prepare();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 1: {
                MeasurementServiceImpl service = (MeasurementServiceImpl) e;
                Bundle event = (Bundle) p;
                String consentString = (String) t;

                EventDatabase database = service.eventCallback.database;
                EventCallback.checkInitialized(database);
                database.prepare();
                database.checkInitialized();

                MeasurementContext container = (MeasurementContext) database.container;
                Preconditions.checkNotEmpty(consentString);
                Preconditions.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                EventParams params;
                // A null or empty event skips sanitizing and stores an empty parameter set, which
                // still produces a database row below.
                if (event != null && !event.isEmpty()) {
                    // Works on a copy, so removing rejected keys does not alter the caller's
                    // Bundle.
                    Bundle bundle = new Bundle(event);
                    Iterator<String> it = bundle.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        // Null keys, and keys whose value sanitizes to null, fall through to
                        // it.remove(). Accepted values are written back by storeValue, and
                        // continue skips the removal; for example, a null key beside a key "a"
                        // whose value sanitizes to non-null leaves only "a".
                        if (key == null) {
                            container.getLogger().error.logMessage("Param name can't be null");
                        } else {
                            Object value = container.getSanitizer().sanitize(bundle.get(key), key);
                            if (value != null) {
                                container.getSanitizer().storeValue(value, key, bundle);
                                continue;
                            }
                            container.getLogger().warning.logOne(container.names.paramName(key), "Param value can't be null");
                        }
                        it.remove();
                    }
                    params = new EventParams(bundle);
                } else {
                    params = new EventParams(new Bundle());
                }

                Hasher hasher = database.owner.hasher;
                EventCallback.checkInitialized(hasher);
                zzfs zzfs = zzft.zze();
                zzfs.zzl(0L);

                // Each surviving key becomes one serialized field, and checkNotNull expects every
                // value left in the bundle to be non-null after sanitizing.
                for (String key : params.bundle.keySet()) {
                    zzfw zzfw = zzfx.zze();
                    zzfw.zzj(key);
                    Object v = params.bundle.get(key);
                    Preconditions.checkNotNull(v);
                    hasher.addField(zzfw, v);
                    zzfs.zze(zzfw);
                }

                // The whole parameter set is serialized into one byte array, and its length is
                // what the info log reports as the data size.
                byte[] bytes = ((zzft) zzfs.zzaD()).zzbx();
                ((MeasurementContext) database.container).getLogger().info.logTwo(
                        ((MeasurementContext) database.container).names.name(consentString),
                        "Saving default event parameters, appId, data size",
                        bytes.length
                );

                ContentValues cv = new ContentValues();
                cv.put("app_id", consentString);
                cv.put("parameters", bytes);

                try {
                    // Conflict mode 5 replaces any conflicting existing row instead of failing on
                    // a constraint, so saving again for the same target string as app_id does not
                    // raise an error.
                    long rowId = database.getWritableDatabase().insertWithOnConflict(
                            "default_event_params", null, cv, 5 // CONFLICT_REPLACE
                    );
                    // insertWithOnConflict reports failure by returning -1 rather than throwing,
                    // so that case is logged apart from SQLiteException.
                    if (rowId == -1L) {
                        ((MeasurementContext) database.container).getLogger().error
                                .logOne(AppLogger.sanitize(consentString), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException ex) {
                    ((MeasurementContext) database.container).getLogger().error
                            .logTwo(AppLogger.sanitize(consentString), "Error storing default event parameters. appId", ex);
                }
                break;
            }
            case 2: {
                AdUnitEvent event;
                MeasurementServiceImpl service = (MeasurementServiceImpl) p;
                RequestState request = (RequestState) t;
                event = (AdUnitEvent) e;
                // A _cmp event whose _cis param is "referrer broadcast" or "referrer API" is
                // renamed _cmpx, keeping its params, origin and timestamp. For example,
                // _cis="referrer API" becomes _cmpx, while any other _cis stays _cmp.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null && params.bundle.size() != 0) {
                        String string = event.params.bundle.getString("_cis");
                        if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                            service.eventCallback.getLogger().debug.logOne(event.toString(), "Event has been filtered ");
                            event = new AdUnitEvent("_cmpx", event.params, event.origin, event.timestamp);
                        }
                    }
                }
                ResolveBase resolver = service.eventCallback.resolver;
                EventCallback.checkInitialized(resolver);
                // Only an app id that has an EES config takes the rewrite path; otherwise control
                // drops straight to the plain write at the end.
                if (resolver.hasEesConfig(request.appId)) {
                    service.eventCallback.getLogger().info.logOne(request.appId, "EES config found for");
                    resolver = service.eventCallback.resolver;
                    EventCallback.checkInitialized(resolver);
                    String str = request.appId;
                    // An empty app id yields null without a map lookup, which leads to the "EES
                    // not loaded" log.
                    zzc zzc = TextUtils.isEmpty(str) ? null : (zzc) resolver.eesConfigs.get(str);
                    if (zzc != null) {
                        boolean applied = false;
                        try {
                            EventCallback.checkInitialized(service.eventCallback.hasher);
                            HashMap map = Hasher.toMap(event.params.getBundle(), true);
                            // The event name is mapped through the AppContext name tables, falling
                            // back to the original name when getName returns null.
                            String name = ApiExceptions.getName(event.name, AppContext.sourceNames, AppContext.targetNames);
                            if (name == null) {
                                name = event.name;
                            }
                            applied = zzc.zze(new zzaa(name, event.timestamp, map));
                        } catch (zzd ex) {
                            service.eventCallback.getLogger().error
                                        .logTwo(request.appName, "EES error. appId, eventName", event.name);
                        }
                        if (applied) {
                            // When zzg is true, the event is replaced by one rebuilt from
                            // zzc.zza().zzb() before it is written.
                            if (zzc.zzg()) {
                                service.eventCallback.getLogger().info.logOne(event.name, "EES edited event");
                                EventCallback.checkInitialized(service.eventCallback.hasher);
                                event = Hasher.toEvent(zzc.zza().zzb());
                            }
                            service.eventCallback.prepare();
                            service.eventCallback.write(event, request);
                            // When zzf is true, each zzaa from zzc.zza().zzc() is converted and
                            // written with the same request, after the main event.
                            if (zzc.zzf()) {
                                for (zzaa zzaa : (List<zzaa>) zzc.zza().zzc()) {
                                    service.eventCallback.getLogger().info.logOne(zzaa.zzd(), "EES logging created event");
                                    EventCallback.checkInitialized(service.eventCallback.hasher);
                                    AdUnitEvent createdEvent = Hasher.toEvent(zzaa);
                                    service.eventCallback.prepare();
                                    service.eventCallback.write(createdEvent, request);
                                }
                            }
                            // Returning here skips the plain write below, so an applied event is
                            // written once.
                            return;
                        }
                        service.eventCallback.getLogger().info.logOne(event.name, "EES was not applied to event");
                    } else {
                        service.eventCallback.getLogger().info.logOne(request.appId, "EES not loaded for");
                    }

                }
                // Reached when no config exists, none is loaded, or zze did not apply; prepare
                // comes before each write.
                service.eventCallback.prepare();
                service.eventCallback.write(event, request);
                break;
            }
            case 3: {
                AtomicReference<Object> ar = (AtomicReference<Object>) e;
                // Holds the monitor of the shared AtomicReference because notify requires it. The
                // finally block wakes a waiter on every exit, including the early return with no
                // service and a RemoteException.
                synchronized (ar) {
                    try {
                        MeasurementServiceClient client = (MeasurementServiceClient) p;
                        // Without analytics storage consent, the stored and cached app instance
                        // ids and the shared result are all cleared to null instead of asking the
                        // service.
                        if (((MeasurementContext) client.container).getMeasurementState().getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            MeasurementServiceClient serviceClient = (MeasurementServiceClient) p;
                            RemoteMeasurementService remote = serviceClient.service;
                            if (remote == null) {
                                ((MeasurementContext) serviceClient.container).getLogger().error.logMessage("Failed to get app instance id");
                                return;
                            }
                            Preconditions.checkNotNull((RequestState) t);
                            ((AtomicReference<Object>) e).set(remote.getAppInstanceId((RequestState) t));
                            String str2 = (String) ((AtomicReference<Object>) e).get();
                            if (str2 != null) {
                                ((MeasurementContext) client.container).getAppSettings().appInstanceId.set(str2);
                                ((MeasurementContext) client.container).getMeasurementState().appInstanceId.setValue(str2);
                            }
                            ((MeasurementServiceClient) p).updateTimestamp();
                        } else {
                            MeasurementServiceClient deniedClient = (MeasurementServiceClient) p;
                            ((MeasurementContext) deniedClient.container).getLogger().notice.logMessage(
                                    "Analytics storage consent denied; will not get app instance id"
                            );
                            ((MeasurementContext) deniedClient.container).getAppSettings().appInstanceId.set(null);
                            ((MeasurementContext) deniedClient.container).getMeasurementState().appInstanceId.setValue(null);
                            ((AtomicReference<Object>) e).set(null);
                        }
                    } catch (RemoteException ex2) {
                        ((MeasurementContext) ((MeasurementServiceClient) p).container).getLogger().error
                                .logOne(ex2, "Failed to get app instance id");
                    } finally {
                        ((AtomicReference<Object>) e).notify();
                    }
                }
                break;
            }
            case 4: {
                MeasurementServiceClient client = (MeasurementServiceClient) p;
                RemoteMeasurementService remote = client.service;
                // With no bound service the parameters are dropped after logging; a
                // RemoteException is likewise only logged.
                if (remote == null) {
                    ((MeasurementContext) client.container).getLogger().error.logMessage("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Preconditions.checkNotNull((RequestState) e);
                    remote.setDefaultEventParameters((Bundle) t, (RequestState) e);
                } catch (RemoteException ex) {
                    ((MeasurementContext) ((MeasurementServiceClient) p).container).getLogger().error.logOne(ex,
                            "Failed to send default event parameters to service"
                    );
                }
                break;
            }
            default: {
                UploadService uploadService = (UploadService) e;
                AppLogger logger = (AppLogger) t;
                JobParameters params = (JobParameters) p;
                // getClass throws NullPointerException when no upload service was given, before
                // anything is logged or the job is handed back.
                uploadService.getClass();
                logger.info.logMessage("AppMeasurementJobService processed last upload request.");
                ((ServiceJobHost) uploadService.host).handleJob(params);
                return;
            }
        }
    }
}
