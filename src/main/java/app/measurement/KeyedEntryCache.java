/*
 * Keeps FilterState entries keyed by Integer id in a Cache and creates each one lazily, so
 * repeated lookups for the same id share one instance.
 */
package app.measurement;

import collection.Cache;

import java.util.HashSet;

public final class KeyedEntryCache extends Component {


    public Cache entries;
    public Long firstTime;
    public Long lastTime;
    public String name;
    public HashSet keys;


    @Override
    public final void onInitialize() {
    }

    public final FilterState getOrCreateEntry(Integer id) {
        // Uses containsKey, so an id stored with a null value returns null instead of getting a
        // new entry.
        if (entries.containsKey(id)) {
            return (FilterState) entries.getOrDefault(id, null);
        } else {
            // Create a new entry with the current name, store it and return it
            FilterState config = new FilterState(this, name);
            entries.put(id, config);
            return config;
        }
    }

    public KeyedEntryCache(UploadController controller) {
        super(controller);
    }


}
