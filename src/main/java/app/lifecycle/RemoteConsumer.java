package app.lifecycle;

import android.os.RemoteException;

/**
 * Represents an operation that accepts 2 inputs, returns no result and may throw a
 * {@link RemoteException}.
 * <p>
 * This is a functional interface whose functional method is {@link #accept(Object, Object)}.
 */
public interface RemoteConsumer<T, U> {

    /**
     * Performs an operation on the given arguments.
     *
     * @param t the first input argument
     * @param u the second input argument
     */
    void accept(T t, U u) throws RemoteException;
}
