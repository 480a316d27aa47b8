/*
 * Caches one boolean preference from a PreferenceStore. The store is read lazily on the first
 * getValue and written through on setValue.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

//　布尔偏好包装类
public final class BooleanPreference {
    public final PreferenceStore preferences;
    public final String key;
    public final boolean defaultValue;
    /**
     * Only getValue sets this flag. setValue leaves it false, so the first getValue after a write
     * still reads the store once.
     */
    public boolean loaded;
    public boolean value;

    public BooleanPreference(PreferenceStore store, String key, boolean defaultValue) {
        this.preferences = store;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean newValue) {
        SharedPreferences.Editor editor = this.preferences.getPreferences().edit();
        editor.putBoolean(this.key, newValue);
        // apply persists asynchronously, and the cached value is updated here so reads after
        // loading return the new value without touching the store.
        editor.apply();
        this.value = newValue;
    }

    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.preferences
                    .getPreferences()
                    .getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
