/*
 * Minimal contract for producing a result of type R on each call.
 */
package app.chain;

public interface Supplier<R> {

    R call();

}
