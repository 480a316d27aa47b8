/*
 * Builds the shared RxJava schedulers once, in the static initializer. Each scheduler lives in a
 * holder class whose static field creates it, and a matching Callable returns that instance. Every
 * Callable goes through ErrorUtils.createScheduler, which rejects a null result and rethrows any
 * failure. Only the computation and io results are kept in public fields.
 */
package app.schedulers;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import app.util.ErrorUtils;

public final class Schedulers {

    public Schedulers() {
    }

    public static final class SingleCallable implements Callable {
        public SingleCallable() {
        }

        @Override
        public final Object call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    /**
     * INSTANCE is created when the holder is first initialized, here on the first
     * SingleCallable.call during the static block.
     */
    public static final class SingleHolder {
        public static final SingleScheduler INSTANCE = new SingleScheduler();

        public SingleHolder() {
        }
    }



    public static final Scheduler computation;

    public static final Scheduler io;


    public static final class ComputationHolder {
        public static final ComputationScheduler INSTANCE = new ComputationScheduler();

        public ComputationHolder() {
        }
    }

    public static final class ComputationCallable implements Callable {
        public ComputationCallable() {
        }

        @Override
        public final Object call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    public static final class IoHolder {
        public static final IoScheduler INSTANCE = new IoScheduler();

        public IoHolder() {
        }
    }

    public static final class IoCallable implements Callable {
        public IoCallable() {
        }

        @Override
        public final Object call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    public static final class TrampolineHolder {
        public static final NewThreadScheduler INSTANCE = new NewThreadScheduler();

        public TrampolineHolder() {
        }
    }

    public static final class TrampolineCallable implements Callable {
        public TrampolineCallable() {
        }

        @Override
        public final Object call() throws Exception {
            return TrampolineHolder.INSTANCE;
        }
    }

    static {
        // 返回值未保存
        ErrorUtils.createScheduler(new SingleCallable());

        // The stored scheduler is the holder's INSTANCE, so computation and io each share one
        // instance.
        computation = ErrorUtils.createScheduler(new ComputationCallable());

        io = ErrorUtils.createScheduler(new IoCallable());

        // instance() returns the library's shared trampoline scheduler; the result is not kept.
        TrampolineScheduler.instance();

        // 返回值未保存
        ErrorUtils.createScheduler(new TrampolineCallable());
    }
}
