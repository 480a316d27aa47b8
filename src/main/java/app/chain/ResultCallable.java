package app.chain;

import kotlin.Function;

/**
 * A supplier that is also a Kotlin Function of the same result type R.
 */
public interface ResultCallable<R> extends Supplier<R>, Function<R> {
}
