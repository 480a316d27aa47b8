/*
 * Runs a fixed sequence of calls on an AdExposureTracker using the event and times captured at
 * construction. It prepares the event, updates the timer from the start time, and finishes the
 * event at the end time. Only when the session-stitching flag reads true does it also pass the
 * event and the following event to sendNext.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzqu;

public final class DeferredEventTask implements Runnable {
    public final AdExposureTracker owner;
    public final ConsentSettings event;
    public final long startTime;
    public final long endTime;
    public final boolean critical;
    /**
     * Read only by the flag-gated sendNext call at the end of run.
     */
    public final ConsentSettings nextEvent;

    @Override
    public final void run() {
        owner.prepareEvent(event);
        owner.updateTimer(startTime, false);
        AdExposureTracker.finishEvent(owner, event, endTime, true, critical);
        zzqu.zzc();
        if (((MeasurementContext) owner.container).hasher.getBoolean(null, FlagRegistry.sessionStitchingClientDev)) {
            AdExposureTracker.sendNext(owner, event, nextEvent);
        }
    }

    public DeferredEventTask(
            AdExposureTracker adExposureTracker,
            ConsentSettings event,
            long start,
            long end,
            boolean critical,
            ConsentSettings nextEvent
    ) {
        this.owner = adExposureTracker;
        this.event = event;
        this.startTime = start;
        this.endTime = end;
        this.critical = critical;
        this.nextEvent = nextEvent;
    }
}
