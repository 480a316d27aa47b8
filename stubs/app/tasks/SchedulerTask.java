package app.tasks;

import app.metrics.MetricItem;

/**
 * Stand-in for the event scheduler of the copied event-transport runtime (its copy is not built
 * yet): only the rescheduling callback that DeleteRecordListener's work calls.
 */
public class SchedulerTask {
    public Callback callback;

    public interface Callback {
        void onItem(MetricItem item, int attempt);
    }
}
