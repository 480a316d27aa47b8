// Stand-in for Cloud Firestore's DocumentReference (hosted database, not served): writes a
// document and delivers its snapshots, on the main thread, to the listeners added to it.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * Returns an already finished task; Firestore's set task completes only once the backend has
     * committed the write.
     */
    public Task<Void> set(Map<String, Object> data) {
        firestore.write(path, data);
        return Tasks.forResult(null);
    }

    /**
     * Succeeds at once; Firestore's get fails when offline with nothing cached.
     */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(path, firestore.read(path)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Registration registration = new Registration(listener);
        firestore.listenersOf(path).add(registration);
        registration.deliver();
        return registration;
    }

    final class Registration implements ListenerRegistration {
        private final EventListener<DocumentSnapshot> listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean removed;

        Registration(EventListener<DocumentSnapshot> listener) {
            this.listener = listener;
        }

        void deliver() {
            DocumentSnapshot snapshot = new DocumentSnapshot(path, firestore.read(path));
            main.post(() -> {
                if (!removed) {
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            firestore.listenersOf(path).remove(this);
        }
    }
}
