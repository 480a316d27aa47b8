// Stand-in for Cloud Firestore's FirebaseFirestoreException (hosted database, not served).
package com.google.firebase.firestore;

/**
 * Only the UNKNOWN code exists here, unlike Firestore's many-valued Code enum.
 */
public class FirebaseFirestoreException extends Exception {
    public enum Code {
        UNKNOWN
    }

    public final Code code;

    public FirebaseFirestoreException(String message) {
        this(message, Code.UNKNOWN, null);
    }

    public FirebaseFirestoreException(String message, Code code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
