/*
 * Single-method source of a value, returned as a plain Object.
 */
package app.measurement;

public interface Supplier {
    Object get();
}
