// Stand-in for the Firestore local store's row decoder function, which BatchRejectAction implements.
package app.func;

public interface Dispatchable {
    Object apply(Object row);
}
