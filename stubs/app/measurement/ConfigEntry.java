// Stand-in for the analytics library's flag entry (play-services-measurement 21.3.0): a key, its two
// defaults and the supplier that reads the flag's current value. A value read from a config stands;
// with none, the flag has its default (no flag service answers here).
package app.measurement;

public final class ConfigEntry {
    public final String key;
    public final Object defaultValue;
    public final Object secondaryDefaultValue;
    public final Supplier supplier;

    public ConfigEntry(String key, Object defaultValue, Object secondaryDefaultValue, Supplier supplier) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.secondaryDefaultValue = secondaryDefaultValue;
        this.supplier = supplier;
    }

    public Object convert(Object value) {
        return value != null ? value : defaultValue;
    }
}
