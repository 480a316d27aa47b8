/*
 * Redeclares Provider's get under the app's own supplier interface.
 */
package app.functions;

public interface Supplier<T> extends javax.inject.Provider<T> {
    T get();
}
