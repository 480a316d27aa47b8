/*
 * Copies the signed-in user's Firestore document into the shared AuthUtils.cache map, using the
 * listener that AuthStateUpdater registers. A failed read, a null snapshot or a missing document
 * each replace the cache with a new empty map. In those cases readers of AuthUtils.cache see no
 * fields rather than earlier data.
 */
package app.ui.account;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.auth.AuthUtils;

public final class DocumentSnapshotListener implements EventListener<DocumentSnapshot> {
    public final MeFragment fragment;

    public DocumentSnapshotListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null || snapshot == null) {
            AuthUtils.cache = new HashMap<>();
            return;
        }
        if (!snapshot.exists()) {
            AuthUtils.cache = new HashMap<>();
            return;
        }
        // Cache the user's document fields, or an empty map when they cannot be read
        Map<String, Object> data = snapshot.getData();
        if (data == null) {
            data = new HashMap<>();
        }
        AuthUtils.cache = data;
        Objects.toString(snapshot.getData());
    }
}
