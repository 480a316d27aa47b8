// Stand-in for Cloud Firestore's CollectionReference (hosted database, not served).
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        // Appends any path; Firestore throws unless it names a document.
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
