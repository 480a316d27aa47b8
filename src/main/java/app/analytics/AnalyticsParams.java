package app.analytics;

import java.util.HashMap;

/**
 * Builds the parameter map of one analytics event: a single key and its value.
 */
public final class AnalyticsParams {
    public static HashMap<String, String> of(String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }
}
