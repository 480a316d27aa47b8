/*
 * Schedules a token refresh task on its own background handler thread to run a fixed margin before
 * the stored expiry time. Each call to scheduleRefresh replaces any refresh already queued.
 */
package firebase.auth.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;


import app.billing.task.TokenCallbacks;

import app.time.ApiKeyConfig;

import logger.TokenLogger;

public final class TokenRefresher {
    public static final TokenLogger LOGGER = new TokenLogger("TokenRefresher", "FirebaseAuth:");
    public final TokenCallbacks refreshTask;
    public final Handler handler;
    /**
     * 300000 ms, or five minutes, is taken off the expiry time.
     */
    public final long marginMillis = 300000;
    public volatile long refreshDelaySeconds;
    public volatile long expiryMillis;

    public TokenRefresher(ApiKeyConfig config) {
        LOGGER.debug("Initializing TokenRefresher");
        HandlerThread thread = new HandlerThread("TokenRefresher", 10);
        thread.start();
        Looper looper = thread.getLooper();
        this.handler = new Handler(looper);
        // validate runs before the API key is read and handed to the refresh task.
        config.validate();
        String apiKey = config.apiKey;
        this.refreshTask = new TokenCallbacks(this, apiKey);
    }

    public final void scheduleRefresh() {
        // Logs the absolute target time, expiry minus margin, not the delay.
        LOGGER.debug("Scheduling refresh for " + (this.expiryMillis - this.marginMillis));
        // Removing the pending task first keeps at most one refresh queued on the handler.
        this.handler.removeCallbacks(this.refreshTask);
        long millis = System.currentTimeMillis();
        // For example, an expiry 600000 ms ahead gives (600000 - 300000) / 1000 = 300 s. An expiry
        // already within the margin clamps to 0 and posts at once. Integer division drops
        // sub-second remainders.
        this.refreshDelaySeconds = Math.max((this.expiryMillis - millis) - this.marginMillis, 0) / 1000;
        this.handler.postDelayed(this.refreshTask, this.refreshDelaySeconds * 1000);
    }
}
