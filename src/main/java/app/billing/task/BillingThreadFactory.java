/*
 * Wraps the executor's default thread factory so each thread it creates is renamed with a shared
 * counter that starts at 1.
 */
package app.billing.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        final Thread thread = defaultFactory.newThread(runnable);
        // getAndIncrement is atomic, so concurrent calls still get distinct numbers: the first
        // thread is PlayBillingLibrary-1 and the next is PlayBillingLibrary-2.
        thread.setName("PlayBillingLibrary-" + threadNumber.getAndIncrement());
        return thread;
    }
}
