/*
 * Caches one string preference, loading it from the PreferenceStore on the first getValue with
 * null as the default, and writing through with apply on setValue.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class StringPreference {
    public final PreferenceStore preferences;
    public final String key;
    /**
     * Only getValue sets this flag, so after a setValue alone the next getValue still reads the
     * store once.
     */
    public boolean loaded;
    public String value;

    public StringPreference(PreferenceStore store, String name) {
        this.preferences = store;
        Preconditions.checkNotEmpty(name);
        this.key = name;
    }

    public final String getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.preferences
                    .getPreferences()
                    .getString(this.key, null);
        }
        return this.value;
    }

    public final void setValue(String value) {
        SharedPreferences.Editor editor =
                this.preferences.getPreferences().edit();
        editor.putString(this.key, value);
        editor.apply();
        this.value = value;
    }
}
