/*
 * Creates threads through the JVM default factory, wraps each task in DispatchRunnable, and gives
 * every thread the caller-supplied name.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.billing.task.DispatchRunnable;

/**
 * 为新线程设置固定名称的线程工厂。
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // The name carries no counter, so threads from one factory cannot be told apart by name.
        Thread thread = defaultFactory.newThread(new DispatchRunnable(r));
        thread.setName(threadName); //达到指定线程名称
        return thread;
    }
}
