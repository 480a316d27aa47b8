/*
 * Holds one deferred job whose three fields change meaning with the constructor used. Built from a
 * DelegatingScheduler, a Callable and a TimeUnit, it serves schedule(), which submits the callable
 * to that scheduler's executor after the delay. Built from a SchedulerTask, an event list and a
 * MetricItem, it serves compute(), which stores the events and then the next call time. Each
 * method casts the fields to its own shape, so calling the method that does not match the
 * constructor throws ClassCastException.
 */
package app.task.schedule;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.callback.Runner;
import app.concurrent.DelegatingScheduler;
import app.concurrent.ScheduledCallTask;
import app.concurrent.ScheduledTaskFuture;
import app.metrics.MetricItem;
import app.tasks.SchedulerTask;

// 延迟任务调度
public final class DelayedScheduleTask implements Runner.Work, ScheduledTaskFuture.Starter {
    public final Object owner;
    public final Object payload;
    public final long delay;
    public final Object extra;

    public DelayedScheduleTask(DelegatingScheduler owner,
                               Callable<?> payload,
                               long delay,
                               TimeUnit timeUnit) {
        this.owner = owner;
        this.payload = payload;
        this.delay = delay;
        this.extra = timeUnit;
    }

    public DelayedScheduleTask(SchedulerTask owner,
                               Iterable payload,
                               MetricItem request,
                               long scheduleDelay) {
        this.owner = owner;
        this.payload = payload;
        this.extra = request;
        this.delay = scheduleDelay;
    }

    @Override
    public final ScheduledFuture schedule(ScheduledTaskFuture.Completer schedulerHook) {
        final DelegatingScheduler scheduler = (DelegatingScheduler) this.owner;
        Callable<?> payload = (Callable<?>) this.payload;
        long delay = DelayedScheduleTask.this.delay;
        TimeUnit timeUnit = (TimeUnit) extra;
        return scheduler.executor.schedule(new ScheduledCallTask(scheduler, payload, schedulerHook), delay, timeUnit);
    }

    @Override
    public final Object compute() {
        final SchedulerTask scheduler = (SchedulerTask) this.owner;

        Iterable eventList = (Iterable) this.payload;
        MetricItem request = (MetricItem) this.extra;
        long delay = this.delay;

        scheduler.eventStore.recordAll(eventList);

        // The next call time is the owner's clock reading plus the delay, in the clock's units: a
        // reading of 1000 with a delay of 500 records 1500 for the request.
        long nextAlarmTime = scheduler.clock.getTime() + delay;
        scheduler.eventStore.recordNextCallTime(nextAlarmTime, request);

        return null;
    }
}
