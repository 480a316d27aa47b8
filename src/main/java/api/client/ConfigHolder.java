/*
 * Keeps one shared holder, created on the first getInstance call under the class lock; its options
 * stay null until set, and defaultOptions has level, timeout and retries 0 with both flags off.
 */
package api.client;

public final class ConfigHolder {

    public static final SettingsOptions defaultOptions = new SettingsOptions(0, 0, 0, false, false);
    public static ConfigHolder instance;
    public SettingsOptions options;

    public static synchronized ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }

}
