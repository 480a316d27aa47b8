/*
 * Routes a throwable that escapes a thread to the owner's error log, using the stored threadName
 * as the message rather than the failing thread's own name.
 */
package app.measurement;

/**
 * Logs uncaught exceptions of {@link AnalyticsConfig} threads as errors.
 */
public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {


    public final AnalyticsConfig owner;
    public final String threadName;

    /**
     * Synchronized so that concurrent failures are logged one at a time.
     */
    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable exception) {
        ((MeasurementContext) owner.container).getLogger().errorLog.logOne(exception, threadName);
    }

    public ExceptionHandler(AnalyticsConfig executor, String threadName) {
        this.owner = executor;
        this.threadName = threadName;

    }
}
