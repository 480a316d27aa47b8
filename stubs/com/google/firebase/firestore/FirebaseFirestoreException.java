// Stand-in for Cloud Firestore's FirebaseFirestoreException (hosted database, not served).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
