/*
 * Generic contract for a source that reports its name as a string.
 */
package app.chain;

public interface NamedSource<T> {
    String getName();
}
