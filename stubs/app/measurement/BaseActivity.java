// Stand-in for the analytics library's flag reader (play-services-measurement 21.3.0 keeps it
// package-private): a flag reads as the value the app's config store holds under the flag's key,
// else as the flag entry's own value (its default here: no flag service answers).
package app.measurement;

import android.text.TextUtils;

public final class BaseActivity {
    public final ClientStore configStore;

    public BaseActivity(ClientStore configStore) {
        this.configStore = configStore;
    }

    public long getLong(String appId, ConfigEntry entry) {
        String value = stored(appId, entry);
        try {
            return (Long) entry.convert(value == null ? null : Long.parseLong(value));
        } catch (NumberFormatException e) {
            return (Long) entry.convert(null);
        }
    }

    public int getInt(String appId, ConfigEntry entry) {
        String value = stored(appId, entry);
        try {
            return (Integer) entry.convert(value == null ? null : Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return (Integer) entry.convert(null);
        }
    }

    public boolean getBoolean(String appId, ConfigEntry entry) {
        String value = stored(appId, entry);
        return (Boolean) entry.convert(value == null ? null : "1".equals(value));
    }

    private String stored(String appId, ConfigEntry entry) {
        String value = appId == null ? null : configStore.getString(appId, entry.key);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
