// Stand-in for the analytics library's preference store (play-services-measurement 21.3.0): the
// cached campaign referrer and the time it was cached.
package app.measurement;

import android.content.SharedPreferences;

public final class PreferenceStore {
    private final SharedPreferences preferences;
    public final DatabaseFlagBridge cachedReferrer;
    public final PreferenceLongValue referrerCacheTime;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
        this.cachedReferrer = new DatabaseFlagBridge(this, "deferred_attribution_cache");
        this.referrerCacheTime = new PreferenceLongValue(this, "deferred_attribution_cache_timestamp", 0L);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
