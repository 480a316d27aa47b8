package app.metrics;

import android.content.Context;

import java.util.concurrent.Executor;

import OooOoo.oO00000o;

import app.metrics.o00Oo0_2;
import app.metrics.o0O0O00_2;
import app.metrics.o0OO00O_2;
import app.metrics.oo0o0Oo_2;

import o00Oo0o0.o00O00o0_2;
import o00Oo0o0.o00O0_2;

import o00Oo0oo.o000O0Oo_2;

// Builds the provider graph from the application context.
public final class MetricsComponent extends oo0o0Oo_2 {
    public o00OOOoO.OooOOO0_2 uploaderFactory;
    public o00O0_2 appContext;
    /**
     * Field initialisers run before the constructor body, so this provider is already set when the
     * constructor reads it.
     */
    public o0O0oooO.o0O0O00_2<Executor> executorProvider = o00O00o0_2.OooO00o(o00Oo0_2.OooO00o_2.OooO00o);
    public o0O0oooO.o0O0O00_2 workerProvider;
    public o0O0oooO.o0O0O00_2<o00Oo.o00O0O_2> transportProvider;
    public o0O0oooO.o0O0O00_2<o0OO00O_2> jobProvider;

    public MetricsComponent(Context instance) {
        // Fails here, before any module is built around a null context.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        o00O0_2 appContextModule = new o00O0_2(instance);
        // Must be assigned before the uploader factory and later modules read the appContext
        // field.
        appContext = appContextModule;
        app.clock.OooO0o_2 wallClockProvider = app.clock.OooO0o_2.OooO00o_2.OooO00o;
        app.clock.OooO_2 elapsedRealtimeProvider = app.clock.OooO_2.OooO00o_2.OooO00o;
        o000o0O.OooOO0O_2 storageModule = new o000o0O.OooOO0O_2(appContextModule, wallClockProvider, elapsedRealtimeProvider);
        o0O0oooO.o0O0O00_2 provider = o00O00o0_2.OooO00o(new oO00000o(8, appContextModule, storageModule));
        workerProvider = provider;
        o00Oo.OooOOO_2 uploadConfig = o00Oo.OooOOO_2.OooO00o_2.OooO00o;
        o00Oo.OooOOOO_2 uploadPolicy = o00Oo.OooOOOO_2.OooO00o_2.OooO00o;
        uploaderFactory = new o00OOOoO.OooOOO0_2(appContext, uploadConfig, uploadPolicy);
        o0O0oooO.o0O0O00_2 provider2 = o00O00o0_2.OooO00o(new o000O0Oo_2(appContext, 1));
        o00Oo.OooOo00_2 retryPolicy = o00Oo.OooOo00_2.OooO00o_2.OooO00o;
        // Built after uploaderFactory and provider2 because it takes both. It becomes
        // transportProvider.
        o0O0oooO.o0O0O00_2 provider3 = o00O00o0_2.OooO00o(new o00Oo.o00Oo0_2(wallClockProvider, elapsedRealtimeProvider, retryPolicy, uploaderFactory, provider2));
        transportProvider = provider3;
        o000O0Oo_2 schedulerModule = new o000O0Oo_2(wallClockProvider, 0);
        o00O0_2 appContextModule2 = appContext;
        app.solver.OooO0o_2 tokenStorageContinuation = new app.solver.OooO0o_2(appContextModule2, provider3, schedulerModule, elapsedRealtimeProvider);
        o0O0oooO.o0O0O00_2<Executor> supplier = executorProvider;
        // The transport provider is passed in several argument positions, so these pieces share
        // one instance.
        o0O0O00_2 privacySpanListener = new o0O0O00_2(supplier, provider, tokenStorageContinuation, provider3, provider3, 1);
        app.task.schedule.OooOOOO_2 jobScheduler = new app.task.schedule.OooOOOO_2(appContextModule2, provider, provider3, tokenStorageContinuation, supplier, provider3, provider3);
        this.jobProvider = o00O00o0_2.OooO00o(new o0O0O00_2(wallClockProvider, elapsedRealtimeProvider, privacySpanListener, jobScheduler, new app.task.schedule.Oooo000_2(supplier, provider3, tokenStorageContinuation, provider3, 0), 0));
    }
}
