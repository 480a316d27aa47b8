// Stand-in for a library-internal timed store (not in this tree): the scheduler and time unit its entries expire by.
package pool;

import java.util.concurrent.TimeUnit;

import tasks.TaskScheduler;

public class TimedStore {
    public final TaskScheduler scheduler;
    public final TimeUnit unit;

    public TimedStore(TaskScheduler scheduler, TimeUnit unit) {
        this.scheduler = scheduler;
        this.unit = unit;
    }
}
