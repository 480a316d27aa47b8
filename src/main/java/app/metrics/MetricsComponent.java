/*
 * Wires the transport runtime's dependency graph by hand from an application context. Clock
 * singletons and the context feed a backend registry, a SQLite event store and its schema manager,
 * and those in turn feed the scheduler, uploader and work initializer that the TransportRuntime
 * provider combines. Providers wrapped in DoubleCheck hand out one cached instance each, so
 * consumers share them. All wiring happens in the constructor, in dependency order.
 */
package app.metrics;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;

import javax.inject.Provider;

// Builds the provider graph from the application context.
public final class MetricsComponent extends TransportRuntimeComponent {
    public SchemaManager_Factory uploaderFactory;
    public Factory<Context> appContext;
    /**
     * Initialised before the constructor body runs, so the cached executor provider already exists
     * when the constructor copies it for the scheduler, uploader and work initializer.
     */
    public Provider<Executor> executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
    public Provider workerProvider;
    public Provider<SQLiteEventStore> transportProvider;
    public Provider<TransportRuntime> jobProvider;

    public MetricsComponent(Context instance) {
        // Fails fast on a null context before any factory is built.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        Factory<Context> appContextModule = InstanceFactory.create(instance);
        appContext = appContextModule;
        // Both clocks come from static holders, so every factory below receives the same
        // wall-clock and elapsed-time instances.
        app.clock.WallClockProvider wallClockProvider = app.clock.WallClockProvider.InstanceHolder.INSTANCE;
        app.clock.ElapsedRealtimeProvider elapsedRealtimeProvider = app.clock.ElapsedRealtimeProvider.InstanceHolder.INSTANCE;
        CreationContextFactory_Factory storageModule = new CreationContextFactory_Factory(appContextModule, wallClockProvider, elapsedRealtimeProvider);
        // Cached with DoubleCheck and stored in workerProvider despite the name; the scheduler and
        // uploader both get this one registry instance.
        Provider provider = DoubleCheck.provider(new MetadataBackendRegistry_Factory(appContextModule, storageModule));
        workerProvider = provider;
        EventStoreModule_DbNameFactory uploadConfig = EventStoreModule_DbNameFactory.create();
        EventStoreModule_SchemaVersionFactory uploadPolicy = EventStoreModule_SchemaVersionFactory.create();
        // Stored in uploaderFactory although it builds the schema manager from the database name
        // and schema version; it is left unscoped, and only the event store below consumes it.
        uploaderFactory = new SchemaManager_Factory(appContext, uploadConfig, uploadPolicy);
        Provider provider2 = DoubleCheck.provider(new EventStoreModule_PackageNameFactory(appContext));
        EventStoreModule_StoreConfigFactory retryPolicy = EventStoreModule_StoreConfigFactory.create();
        // One cached event store, passed in several parameter slots of the scheduler, uploader and
        // work initializer so that all of them share the same store.
        Provider provider3 = DoubleCheck.provider(new SQLiteEventStore_Factory(wallClockProvider, elapsedRealtimeProvider, retryPolicy, uploaderFactory, provider2));
        transportProvider = provider3;
        SchedulingConfigModule_ConfigFactory schedulerModule = new SchedulingConfigModule_ConfigFactory(wallClockProvider);
        Factory<Context> appContextModule2 = appContext;
        // Built from the context, event store, scheduling config and elapsed-time clock, then
        // shared by the scheduler, uploader and work initializer.
        app.solver.TokenStorageContinuation tokenStorageContinuation = new app.solver.TokenStorageContinuation(appContextModule2, provider3, schedulerModule, elapsedRealtimeProvider);
        Provider<Executor> supplier = executorProvider;
        // Unscoped scheduler factory, held in a variable named privacySpanListener, combining the
        // executor, backend registry, token storage continuation and event store.
        Provider privacySpanListener = new DefaultScheduler_Factory(supplier, provider, tokenStorageContinuation, provider3, provider3);
        Uploader_Factory jobScheduler = new Uploader_Factory(appContextModule2, provider, provider3, tokenStorageContinuation, supplier, provider3, wallClockProvider, elapsedRealtimeProvider, provider3);
        // Assigned last because it depends on everything above; DoubleCheck makes the runtime a
        // lazy singleton, so its unscoped scheduler, uploader and work initializer are created
        // only when the runtime is first requested.
        this.jobProvider = DoubleCheck.provider(new TransportRuntime_Factory(wallClockProvider, elapsedRealtimeProvider, privacySpanListener, jobScheduler, new WorkInitializer_Factory(supplier, provider3, tokenStorageContinuation, provider3)));
    }
}
