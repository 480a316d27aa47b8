// Stand-in for the GMS API manager (library-internal, not public): the handler that its connection
// events run on, its entry for each API key and whether method telemetry may be recorded.
package app.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.client.ConfigHolder;
import api.client.SettingsOptions;

public final class RegisterModel {
    public final Handler handler;
    public final Map<ApiKey, ApiEntry> entries = new ConcurrentHashMap<>();

    public RegisterModel(Looper looper) {
        this.handler = new Handler(looper);
    }

    /** Telemetry is recorded unless the root telemetry configuration, once loaded, turns it off. */
    public boolean isActive() {
        SettingsOptions options = ConfigHolder.getInstance().options;
        return options == null || options.enabled;
    }
}
