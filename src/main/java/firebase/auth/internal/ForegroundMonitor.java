/*
 * Tracks whether the app is in the foreground and owns a TokenRefresher that
 * MonitorForegroundListener starts or cancels as that state changes. It starts in the background
 * with count 0, so nothing is scheduled until count becomes positive.
 */
package firebase.auth.internal;

import android.app.Application;
import android.content.Context;

import app.lifecycle.ForegroundTracker;
import app.time.ApiKeyConfig;

public final class ForegroundMonitor {
    /**
     * Volatile because the foreground listener reads count and isForeground from whatever thread
     * delivers tracker callbacks.
     */
    public volatile int count;
    public volatile boolean isForeground;
    public final TokenRefresher timer;

    public ForegroundMonitor(ApiKeyConfig apiKeyConfig) {
        apiKeyConfig.validate();
        Context context = apiKeyConfig.context;
        TokenRefresher tokenRefresher = new TokenRefresher(apiKeyConfig);
        this.isForeground = false;
        this.count = 0;
        this.timer = tokenRefresher;
        ForegroundTracker.register((Application) context.getApplicationContext());
        ForegroundTracker.instance.addListener(new MonitorForegroundListener(this));
    }
}
