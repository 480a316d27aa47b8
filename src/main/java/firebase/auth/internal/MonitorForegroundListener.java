/*
 * Reacts to foreground changes from ForegroundTracker by updating the shared ForegroundMonitor's
 * flag and either cancelling or scheduling its token refresh.
 */
package firebase.auth.internal;

import app.lifecycle.ForegroundTracker;

public final class MonitorForegroundListener implements ForegroundTracker.ForegroundListener {
    public final ForegroundMonitor monitor;

    public MonitorForegroundListener(ForegroundMonitor forgroundMonitor) {
        this.monitor = forgroundMonitor;
    }

    @Override // app.lifecycle.ForegroundTracker.ForegroundListener
    public final void onForegroundChanged(boolean z) {
        // Coming to the foreground cancels any pending refresh by removing the TokenRefresher's
        // refreshTask from its handler.
        if (z) {
            this.monitor.isForeground = true;
            TokenRefresher tokenRefresher = this.monitor.timer;
            tokenRefresher.handler.removeCallbacks(tokenRefresher.refreshTask);
            return;
        }
        this.monitor.isForeground = false;
        // Reading the volatile flag again means a switch back to the foreground on another thread
        // stops scheduling. A refresh is scheduled only when count is above 0, so with count 0
        // nothing is queued.
        if (this.monitor.count <= 0 || this.monitor.isForeground) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            this.monitor.timer.scheduleRefresh();
        }
    }
}
