// Stand-in for firebase-common's scheduled call (a lambda of its DelegatingScheduledExecutorService):
// when the time comes, the callable runs on the delegate and its result or failure completes the
// future.
package app.concurrent;

import java.util.concurrent.Callable;

public class ScheduledCallTask implements Runnable {
    public final DelegatingScheduler scheduler;
    public final Callable<?> callable;
    public final ScheduledTaskFuture.Completer completer;

    public ScheduledCallTask(DelegatingScheduler scheduler, Callable<?> callable, ScheduledTaskFuture.Completer completer) {
        this.scheduler = scheduler;
        this.callable = callable;
        this.completer = completer;
    }

    @Override
    public void run() {
        scheduler.delegate.execute(() -> {
            try {
                completer.set(callable.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        });
    }
}
