/*
 * Implements zzo's string lookup by reading a per-key map from a ClientStore's configByKey and
 * returning the entry for the requested name, or null when either the map or the entry is absent.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzo;

import java.util.Map;

import presenter.ChoosePresenter;

public final class ConfigLookup implements zzo {

    public final ChoosePresenter store;
    public Object key;

    // Returns the value for str from the map stored under key, or null if absent.
    @Override
    public final String zza(String str) {
        Map orDefault = (Map) ((ClientStore) store).configByKey.getOrDefault((String) key, null);
        if (orDefault != null && orDefault.containsKey(str)) {
            return (String) orDefault.get(str);
        }
        return null;
    }

    public ConfigLookup(ClientStore clientStore, String str) {
        this.store = clientStore;
        this.key = str;
    }

    /**
     * Leaves key null; only store is set.
     */
    public ConfigLookup(MainThreadHandlerComponent configHost) {
        this.store = configHost;
    }
}
