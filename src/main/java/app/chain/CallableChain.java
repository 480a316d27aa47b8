/*
 * Combines TypedFunction and ValueCallable into one type without adding members.
 */
package app.chain;

public interface CallableChain<T, V> extends TypedFunction<T, V>, ValueCallable<V> {


}
