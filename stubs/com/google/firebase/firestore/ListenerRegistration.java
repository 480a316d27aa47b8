// Stand-in for Cloud Firestore's ListenerRegistration (hosted database, not served).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
