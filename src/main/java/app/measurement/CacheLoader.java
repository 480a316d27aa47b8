/*
 * Loads a cache entry for a string key on demand. Once the store is initialized, a stored key is
 * refreshed from its conditional entry if that entry is non-null, and is loaded otherwise. The
 * value is then read from the store's cache snapshot, and a key that is not stored yields null.
 */
package app.measurement;

import collection.Loader;

import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzff;

import api.client.oo0OOoo_2;

public final class CacheLoader extends Loader {

    public final ClientStore store;

    @Override
    public final Object create(Object key) {
        zzc result = null;
        oo0OOoo_2.OooO0o0((String) key);
        store.checkInitialized();
        oo0OOoo_2.OooO0o0((String) key);
        if (store.isStored((String) key)) {
            // Both checks are needed, because a key mapped to null takes the load path instead.
            if ((store.conditionalStore.containsKey((String) key)) && (store.conditionalStore.getOrDefault((String) key, null) != null)) {
                store.refresh((String) key, (zzff) store.conditionalStore.getOrDefault((String) key, null));
            } else {
                store.load((String) key);
            }
            result = (zzc) store.cache.snapshot().get((String) key);
        }
        return result;
    }

    public CacheLoader(ClientStore store) {
        super(20);
        this.store = store;
    }
}
