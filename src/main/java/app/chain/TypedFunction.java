package app.chain;

import kotlin.jvm.functions.Function1;

public interface TypedFunction<T, V> extends ValueCallable<V>, Function1<T, V> {

    TypedFunction.Transformer<T, V> getTransformer();

    /**
     * Extends ResultCallable of V: Kotlin's Function, which both extend, takes one type argument.
     */
    interface Transformer<T, V> extends ResultCallable<V>, Function1<T, V> {

    }

}
