/*
 * Worker thread for AnalyticsConfig. It blocks until the pool's semaphore grants a permit, then
 * drains its queue, running each PriorityTask and waiting up to 30 seconds on lock whenever the
 * queue is empty. It exits once the queue is still empty under pool.monitor. The wait ends early
 * only if something notifies lock.
 */
package app.measurement;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Handles {@link PriorityTask} processing on a worker thread inside {@link AnalyticsConfig}.
 */
public final class WorkerThread extends Thread {
    /**
     * All callers must acquire {@link AnalyticsConfig#monitor} before checking/manipulating this flag
     */
    public boolean terminated = false;

    /**
     * Monitor this worker waits on for new tasks
     */
    public final Object lock;

    /**
     * Queue that this worker takes tasks from
     */
    public final BlockingQueue queue;

    public final AnalyticsConfig pool;

    /**
     * Releases the worker slot and detaches this thread from the pool, once.
     */
    public final void finish() {
        // Both the normal exit and the finally block call finish, so the terminated check turns
        // the second call into a no-op and the permit is released only once.
        synchronized (this.pool.monitor) {
            if (!terminated) {
                this.pool.semaphore.release();
                this.pool.monitor.notifyAll();

                // Clears the pool field that references this thread; if it is neither thread, only
                // an error is logged, but the permit is still released.
                if (this == this.pool.schedulerThread) {
                    this.pool.schedulerThread = null;
                } else if (this == this.pool.networkThread) {
                    this.pool.networkThread = null;
                } else {
                    ((MeasurementContext) this.pool.container).getLogger().errorLog.logMessage("Current scheduler thread is neither worker nor network");
                }
                terminated = true;
            }
        }
    }

    /**
     * Logs the interruption with the thread's name appended, and the caller then carries on
     * instead of stopping.
     */
    public final void onInterrupted(InterruptedException e) {
        ((MeasurementContext) this.pool.container).getLogger().interruptLog.logOne(e, String.valueOf(this.getName()).concat(" was interrupted"));
    }

    @Override
    public final void run() {
        // First, wait for a worker slot.
        boolean initialized = false;
        // An interrupt while waiting for a permit is logged and the acquire is retried, so tasks
        // never run without a permit.
        while (!initialized) {
            try {
                pool.semaphore.acquire();
                initialized = true;
            } catch (InterruptedException exception) {
                this.onInterrupted(exception);
            }
        }
        try {
            int myPriorityValue = Process.getThreadPriority(Process.myTid());


            while (true) {
                PriorityTask nextTask = (PriorityTask) this.queue.poll();
                if (nextTask != null) {
                    // Tasks with background true run at the captured starting priority; all others
                    // run at 10, which Android defines as THREAD_PRIORITY_BACKGROUND.
                    Process.setThreadPriority(true != nextTask.background ? 10 : myPriorityValue);
                    nextTask.run();
                    continue;
                } else {
                    synchronized (this.lock) {
                        // Skips the wait if a task arrived after the poll above.
                        if (this.queue.peek() == null) {
                            long timeout = 30000L;
                            try {
                                // An interrupt here is logged and the loop moves on to the exit
                                // check.
                                this.lock.wait(timeout);
                            } catch (InterruptedException exception) {
                                this.onInterrupted(exception);
                            }
                        }
                    }
                }
                // The exit check runs under the same monitor that finish takes, so seeing an empty
                // queue and releasing the permit happen together; if a task is queued, the loop
                // polls again.
                synchronized (this.pool.monitor) {
                    // Inner level of double-lock check.
                    if (this.queue.peek() == null) {
                        finish();
                        return;
                    }
                }
            }
        } finally {
            // Also covers exceptions that escape the loop.
            finish();
        }
    }

    public WorkerThread(AnalyticsConfig pool, String threadName, BlockingQueue blockingQueue) {
        // Fails on a null queue before any field is set.
        Preconditions.checkNotNull(blockingQueue);
        this.pool = pool;
        lock = new Object();
        queue = blockingQueue;
        this.setName(threadName);
    }
}
