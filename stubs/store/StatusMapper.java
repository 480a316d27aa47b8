// Stand-in for a library-internal status mapper (not in this tree): a call status becomes a Firestore exception that names it.
package store;

import com.google.firebase.firestore.FirebaseFirestoreException;

public final class StatusMapper {
    public static FirebaseFirestoreException exceptionFromStatus(Object status) {
        return new FirebaseFirestoreException(String.valueOf(status), FirebaseFirestoreException.Code.UNKNOWN, null);
    }
}
