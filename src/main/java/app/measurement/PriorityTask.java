package app.measurement;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A {@link FutureTask} ordered by its priority flag, then by submission index.
 */
public final class PriorityTask extends FutureTask implements Comparable {


    public final AnalyticsConfig scheduler;

    /**
     * Message logged when the task fails
     */
    public final String description;

    /**
     * Whether the task runs ahead of the others and at the worker's own thread priority
     */
    public final boolean background;

    /**
     * Drawn from a shared counter at construction, so equal-priority tasks order by creation;
     * unique unless the counter wraps.
     */
    public final long sequence = AnalyticsConfig.sequenceCounter.getAndIncrement();

    @Override
    public final int compareTo(Object other) {
        PriorityTask otherTask = (PriorityTask) other;
        // Equal priority: the lower sequence sorts first, giving first-in, first-out order.
        if (background == otherTask.background) {
            int res = this.sequence < otherTask.sequence ? (-1) : (this.sequence > otherTask.sequence ? (1) : (0));
            // Two tasks should never share an index; report it
            if (res == 0) {
                ((MeasurementContext) this.scheduler.container).getLogger().warningLog.logOne(this.sequence, "Two tasks share the same index. index");
            }
            return res;
        }
        // Background tasks sort ahead of all others in the queue.
        return background ? (-1) : (1);
    }

    /**
     * Logs the failure with the description before the future records it; get() then throws
     * ExecutionException.
     */
    @Override
    public final void setException(Throwable thrown) {
        ((MeasurementContext) this.scheduler.container).getLogger().errorLog.logOne(thrown, description);
        super.setException(thrown);
    }

    public PriorityTask(AnalyticsConfig scheduler, Callable callable, boolean background) {
        super(callable);
        this.scheduler = scheduler;
        // Callable tasks always use this default description.
        this.description = "Task exception on worker thread";
        this.background = background;
        // At the maximum the next getAndIncrement wraps to Long.MIN_VALUE, after which sequence no
        // longer follows creation order.
        if (sequence == Long.MAX_VALUE) {
            ((MeasurementContext) scheduler.container).getLogger().errorLog.logMessage("Tasks index overflow");
        }
    }

    public PriorityTask(AnalyticsConfig scheduler, Runnable runnable, boolean background, String description) {
        // The Runnable form completes with a null result.
        super(runnable, null);
        this.scheduler = scheduler;
        this.description = description;
        this.background = background;
        if (sequence == Long.MAX_VALUE) {
            ((MeasurementContext) scheduler.container).getLogger().errorLog.logMessage("Tasks index overflow");
        }
    }
}
