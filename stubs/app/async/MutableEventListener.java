// Stand-in for Firestore's muteable event listener (hosted database, not served): hands events to
// the wrapped listener until muted.
package app.async;

import com.google.firebase.firestore.EventListener;

public class MutableEventListener<T> {
    public final EventListener<T> listener;
    public volatile boolean muted;

    public MutableEventListener(EventListener<T> listener) {
        this.listener = listener;
    }
}
