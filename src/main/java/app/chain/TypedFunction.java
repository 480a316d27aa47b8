package app.chain;

import app.callback.ValueCallback;

public interface TypedFunction<T, V> extends ValueCallable<V>, ValueCallback<T, V> {

    TypedFunction.Transformer<T, V> getTransformer();

    /**
     * Extends the raw ResultCallable type, so its call() result is an untyped Object.
     */
    interface Transformer<T, V> extends ResultCallable, ValueCallback<T, V> {

    }

}
