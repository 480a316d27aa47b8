/*
 * Helpers for the app's RxJava plumbing. reportError prints an error and hands it to the current
 * thread's uncaught-exception handler. createScheduler runs a scheduler Callable and requires a
 * non-null result. requireRunnable is a null guard.
 */
package app.util;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

public final class ErrorUtils {
    public static void reportError(Throwable th) {
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            Throwable err = th;
            // 以下类型的异常原样上报，其余的先包装
            boolean flag = true;
            // These error types pass through unchanged; anything else, for example an IOException,
            // is wrapped in an UndeliverableException.
            if (!(err instanceof OnErrorNotImplementedException) && !(err instanceof IllegalStateException)) {
                if (!(err instanceof NullPointerException) && !(err instanceof IllegalArgumentException)) {
                    if (!(err instanceof CompositeException)) {
                        flag = false;
                    }
                }
            }
            if (!flag) {
                th = new UndeliverableException(th);
            }
        }
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // The thread's own handler is used, or its thread group when none is set, so the call
        // always has a target.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);


    }

    public static Scheduler createScheduler(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = (Scheduler) callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable th) {
            // A null scheduler also ends up here, because requireNonNull throws
            // NullPointerException inside the try.
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static void requireRunnable(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("run is null");
        }
    }
}
