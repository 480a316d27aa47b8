/*
 * Runs one deferred job, chosen by kind, against the target it was built with. Kind 0 records that
 * an ad unit was seen on a PrintScheme: it counts each sighting per ad unit, stores the start time
 * on the first sighting, and stores the first exposure time when no ad unit was being tracked. Any
 * other kind hands the argument and time to an ActivityScreenTracker's updateScreen, clears its
 * pending screen and enqueues a TokenCallbacks on the runtime's service client.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import app.billing.task.TokenCallbacks;
import serviceHelper.CountMap;

public final class AdTask implements Runnable {
    public final Object argument;
    /**
     * Selects the branch in run: 0 means the target is a PrintScheme and the argument an ad unit
     * id, any other value means an ActivityScreenTracker and a ConditionalUserProperty.
     */
    public final int kind;
    public final ForwardingTask target;
    public final long time;

    public AdTask(ForwardingTask forwardingTask, Object object, long j, int i) {
        this.kind = i;
        this.target = forwardingTask;
        this.argument = object;
        this.time = j;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PrintScheme printScheme = (PrintScheme) this.target;
                String adUnitId = (String) this.argument;
                long exposureTime = this.time;
                printScheme.checkOnWorkerThread();
                Preconditions.checkNotEmpty(adUnitId);
                // Checked before the insert below, so firstExposureTime is set only by the ad unit
                // that makes the map non-empty.
                if (printScheme.adUnitCounts.isEmpty()) {
                    printScheme.firstExposureTime = exposureTime;
                }
                Integer count = (Integer) printScheme.adUnitCounts.getOrDefault(adUnitId, null);
                CountMap targetMap;
                Number value;
                // Example: unit "a" first seen at 500 stores count 1 and start 500; a second
                // sighting raises the count to 2 and keeps the start at 500.
                if (count != null) {
                    targetMap = printScheme.adUnitCounts;
                    value = count.intValue() + 1;
                } else {
                    CountMap counts = printScheme.adUnitCounts;
                    // at most 100 ad units are tracked at the same time
                    if (counts.size >= 100) {
                        ((MeasurementRuntime) printScheme.runtime).getLogger().warning.log("Too many ads visible");
                        // Returns before any put, so the unit is not recorded at all, while units
                        // already tracked keep counting.
                        return;
                    }
                    counts.put(adUnitId, 1);
                    targetMap = printScheme.adUnitStartTimes;
                    value = exposureTime;
                }
                targetMap.put(adUnitId, value);
                return;
            }
            default: {
                ((ActivityScreenTracker) this.target).updateScreen((ConditionalUserProperty) this.argument, false, this.time);
                ActivityScreenTracker tracker = (ActivityScreenTracker) this.target;
                // Cleared only after updateScreen has used the argument.
                tracker.pendingScreen = null;
                ServiceClient serviceClient = ((MeasurementRuntime) tracker.runtime).getServiceClient();
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                serviceClient.enqueue(new TokenCallbacks(serviceClient, null, 5));
                return;
            }
        }
    }
}
