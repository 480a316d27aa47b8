/*
 * Collects errors from concurrent callers in one atomic reference. addThrowable folds each error
 * into the held value, nesting them in a CompositeException, until terminate swaps in the shared
 * TERMINATED marker; after that every add returns false.
 */
package app.collections;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

public final class ExceptionCollector extends AtomicReference<Throwable> {
    public final boolean addThrowable(Throwable e) {
        Throwable TERMINATED = ExceptionHelper.TERMINATED;
        Throwable current;
        Throwable update;
        do {
            current = get();
            if (current == TERMINATED) {
                return false;
            }
            update = (current == null ? e : new CompositeException(current, e));
        } while (!compareAndSet(current, update));

        return true;
    }

    public final Throwable terminate() {
        Throwable TERMINATED = ExceptionHelper.TERMINATED;

        Throwable e = get();
        if (e != TERMINATED) {
            // getAndSet hands back whatever was collected, or null if nothing was; a repeated call
            // returns the marker itself.
            e = getAndSet(TERMINATED);
        }
        return e;
    }
}
