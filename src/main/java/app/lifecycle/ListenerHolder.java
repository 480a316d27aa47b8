/*
 * Wraps a listener tied to a Looper. Construction rejects a null listener and an empty type
 * string, and the nested key type throws on construction.
 */
package app.lifecycle;

import android.os.Looper;

import com.google.android.gms.internal.common.zzi;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Holds a non-null listener.
 */
public final class ListenerHolder<L> {

    /**
     * Typed Object even though it is set from an L. It is volatile, so any thread sees the latest
     * write.
     */
    public volatile Object listener;

    /**
     * A key type whose construction and hashing always throw a NullPointerException.
     */
    public static final class ListenerKey<L> {

        public ListenerKey() {
            throw null;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof ListenerKey) {
                throw null;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            System.identityHashCode(null);
            throw null;
        }
    }

    /**
     * @param looper
     * @param listener
     * @param listenerType
     */
    public ListenerHolder(Looper looper, L listener, String listenerType) {
        new zzi(looper);
        // The null check runs before the field is written, so construction never stores a null
        // listener.
        if (listener == null) {
            throw new NullPointerException("Listener must not be null");
        }
        this.listener = listener;
        // This check runs after the listener is stored, so an empty type still fails construction
        // and no holder is returned.
        Preconditions.checkNotEmpty(listenerType);
    }
}
