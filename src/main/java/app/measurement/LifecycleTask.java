/*
 * Defers one lifecycle action on a component, together with a timestamp, to run(). The owner is
 * cast according to kind. Kind 0 resets tracker data and then asks the service client to clear
 * stored data. Kind 1 reports exposure and forgets the last logged screen. The default branch logs
 * the pause and posts a TimedDispatchTask on the owner's handler 2000 ms later. It can also notify
 * a pause handler.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class LifecycleTask implements Runnable {
    // Selects what run() does: 0 resets data, 1 reports exposure, anything else handles an activity pause.
    public final int kind;
    public final InitializableComponent owner;
    public final long timestampMillis;

    @Override
    public final void run() {
        switch (kind) {
            // The local reset runs before the service client request. The new AtomicReference is
            // not kept by this task, so nothing here reads what is put into it.
            case 0:
                ((AdExposureTracker) owner).resetData(timestampMillis, true);
                ((MeasurementContext) ((AdExposureTracker) owner).context).getServiceClient().clearStoredData(new AtomicReference<>());
                return;
            // lastLoggedScreen is cleared only after reportExposure returns; if that call throws,
            // the field stays set.
            case 1:
                ((MeasurementContext) ((ActivityScreenTracker) owner).context).getExposureReporter().reportExposure(timestampMillis);
                ((ActivityScreenTracker) owner).lastLoggedScreen = null;
                return;
            default:
                {
                    MainThreadHandlerComponent tracker = (MainThreadHandlerComponent) owner;
                    long timestamp = timestampMillis;
                    // Both checks run first, so the handler is initialized before postDelayed uses
                    // it below.
                    tracker.checkOnWorkerThread();
                    tracker.initializeHandler();
                    ((MeasurementContext) tracker.context).getLogger().verbose.log(timestamp, "Activity paused, time");
                    ConfigLookup timer = tracker.dispatcher;
                    ((MeasurementContext) ((MainThreadHandlerComponent) timer.owner).context).clock.getClass();
                    // The task receives both the current wall-clock time and the pause timestamp
                    // passed in. The clock object is only touched, never read.
                    long currentTimeMillis = System.currentTimeMillis();
                    TimedDispatchTask task = new TimedDispatchTask(timer, currentTimeMillis, timestamp);
                    // The dispatcher keeps only the newest task here, so a later pause replaces
                    // the reference to an earlier pending task.
                    timer.key = task;
                    ((MainThreadHandlerComponent) timer.owner).handler.postDelayed(task, 2000L);
                    if (((MeasurementContext) tracker.context).config.isPauseHandlingEnabled()) {
                        tracker.uploadHelper.pauseHandler.onPause();
                    }
                    return;
                }
        }
    }

    /**
     * Arguments are stored without checks. The owner's runtime type must match what kind expects,
     * or run() throws ClassCastException.
     */
    public LifecycleTask(InitializableComponent owner, long timestampMillis, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.timestampMillis = timestampMillis;
    }
}
