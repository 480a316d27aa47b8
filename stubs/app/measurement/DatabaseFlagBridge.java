// Stand-in for the analytics library's string preference (play-services-measurement 21.3.0).
package app.measurement;

public final class DatabaseFlagBridge {
    private final PreferenceStore store;
    private final String key;

    public DatabaseFlagBridge(PreferenceStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public String get() {
        return store.getPreferences().getString(key, null);
    }

    public void set(String value) {
        store.getPreferences().edit().putString(key, value).apply();
    }
}
