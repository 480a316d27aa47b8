package app.chain;

import app.producer.Producer;

/**
 * A supplier that is also a Producer of the same result type R.
 */
public interface ResultCallable<R> extends Supplier<R>, Producer<R> {
}
