package app.measurement;

import api.client.Preconditions;

/**
 * Rejects a null listener when built, so delegate is never null.
 */
public final class ListenerHolder {
    public final SettingsListener delegate;

    public ListenerHolder(SettingsListener listener) {
        Preconditions.checkNotNull(listener);
        this.delegate = listener;
    }
}
