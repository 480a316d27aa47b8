/*
 * Holds the arguments of one AdExposureTracker.logEvent call so it can run later as a Runnable.
 * run() forwards them unchanged, in the constructor's order, plus a final previousScreen argument.
 */
package app.measurement;

import android.os.Bundle;

public final class EventLogTask implements Runnable {
    public final AdExposureTracker logger;
    public final String eventName;
    public final String origin;
    public final long timestampMillis;
    public final Bundle params;
    public final boolean isAuto;
    public final boolean isRealtime;
    public final boolean isFirstOpen;
    /**
     * The only constructor sets this to null, so logEvent always receives null as its last
     * argument.
     */
    public final String previousScreen;

    public EventLogTask(AdExposureTracker logger, String eventName, String origin, long timestampMillis, Bundle params, boolean isAuto, boolean isRealtime, boolean isFirstOpen) {
        this.logger = logger;
        this.eventName = eventName;
        this.origin = origin;
        this.timestampMillis = timestampMillis;
        this.params = params;
        this.isAuto = isAuto;
        this.isRealtime = isRealtime;
        this.isFirstOpen = isFirstOpen;
        this.previousScreen = null;
    }

    @Override
    public final void run() {
        // Nothing guards against repeat runs: each call to run() issues the logEvent call again.
        logger.logEvent(eventName, origin, timestampMillis, params, isAuto, isRealtime, isFirstOpen, previousScreen);
    }
}
