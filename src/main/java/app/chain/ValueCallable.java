/*
 * Supplier of V under another name, declaring no extra methods.
 */
package app.chain;

public interface ValueCallable<V> extends Supplier<V> {

}
