/*
 * Creates threads through the JVM default factory, wrapping each task in DispatchRunnable. Each
 * thread is named with a fixed prefix plus a counter.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.billing.task.DispatchRunnable;

/**
 * 为每个新线程设置相同的名称，名称后附加唯一的自增计数
 */
public final class CountingThreadFactory implements ThreadFactory {

    /**
     * Shared across calls. getAndIncrement gives each thread from this factory a distinct number
     * starting at 0, even when newThread runs concurrently.
     */
    public final AtomicInteger       threadCount   = new AtomicInteger();
    public final ThreadFactory       defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public CountingThreadFactory() {
        threadName = "GAC_Transform";
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(new DispatchRunnable(r));
        // For example, the third thread created is named GAC_Transform[2].
        thread.setName(threadName + "[" + threadCount.getAndIncrement() + "]");
        return thread;
    }
}
