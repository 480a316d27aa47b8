/*
 * Caches one long stored in SharedPreferences under a fixed key, loading it lazily on first read
 * and writing through on each set.
 */
package app.measurement;

import android.content.SharedPreferences;
import com.google.android.gms.common.internal.Preconditions;

public final class PreferenceLongValue {

    public final PreferenceStore store;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long cachedValue;

    public PreferenceLongValue(PreferenceStore store, String key, long defaultValue) {
        this.store = store;
        // Rejects a null or empty key before any preference access.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        if (!loaded) {
            // Set even when the stored value is absent and the default is returned, so later reads
            // never touch the preferences again.
            loaded = true;
            cachedValue = store.getPreferences().getLong(key, defaultValue);
        }
        return cachedValue;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor edit = store.getPreferences().edit();
        edit.putLong(key, value);
        edit.apply();
        // loaded is left unchanged, so a first getValue after this still reads from the
        // preferences.
        cachedValue = value;
    }
}
