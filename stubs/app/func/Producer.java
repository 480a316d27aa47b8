// Stand-in for the Firestore local store's supplier of a transaction's result, which
// BatchRejectAction implements (a rejected write batch).
package app.func;

public interface Producer {
    Object get();
}
