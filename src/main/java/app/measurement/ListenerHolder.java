/*
 * Holds a required SettingsListener, rejecting null at construction and keeping it as a final
 * delegate.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class ListenerHolder {
    public final SettingsListener delegate;

    public ListenerHolder(SettingsListener listener) {
        Preconditions.checkNotNull(listener);
        this.delegate = listener;
    }
}
