// Stand-in for the analytics library's task scheduler (play-services-measurement 21.3.0 keeps it
// package-private): the worker and network threads (WorkerThread), the lock and permits they share,
// and the sequence that orders queued tasks (PriorityTask); a worker-only call checks its thread.
package app.measurement;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

public final class AnalyticsConfig extends InitializableComponent {
    public static final AtomicLong sequenceCounter = new AtomicLong(Long.MIN_VALUE);
    public final Object monitor = new Object();
    public final Semaphore semaphore = new Semaphore(2);
    public WorkerThread schedulerThread;
    public WorkerThread networkThread;

    public AnalyticsConfig(MeasurementContext container) {
        super(container);
    }

    @Override
    public boolean needsInitialization() {
        return false;
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != schedulerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
