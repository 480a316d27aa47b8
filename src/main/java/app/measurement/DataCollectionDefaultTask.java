/*
 * Runnable whose mode, fixed at construction, picks one of two jobs: starting a collector, or
 * storing a default data collection flag on a measurement context reached through the target. When
 * storing the flag, it logs if the default was already set and warns when the default and the
 * effective state disagree, then calls finish on the target.
 */
package app.measurement;

public final class DataCollectionDefaultTask implements Runnable {

    /**
     * Cast to CollectionStarter when mode is 0 and to AdExposureTracker otherwise; a mismatched
     * type throws ClassCastException in run.
     */
    public final Object target;

    public final int mode;
    public final boolean enabled;

    public DataCollectionDefaultTask(Object target, int mode, boolean enabled) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // mode 0 starts the collector; any other mode applies the default data collection state
        switch (mode) {
            case 0:
                ((CollectionStarter) target).collector.start();
                break;
            default:
                // Snapshot of the effective state taken before the default is overwritten, used by
                // the comparisons below.
                boolean dataCollectionEnabled = ((MeasurementContext) ((AdExposureTracker) target).measurement).isDataCollectionEnabled();
                // A null consentSettings counts as false, so an unset previous default matches
                // enabled == false.
                boolean dhcpEnabled =
                        ((MeasurementContext) ((AdExposureTracker) target).measurement).consentSettings != null
                                && ((MeasurementContext) ((AdExposureTracker) target).measurement).consentSettings;
                ((MeasurementContext) ((AdExposureTracker) target).measurement).consentSettings = enabled;
                // Only the verbose log depends on this; the new value is already stored.
                if (dhcpEnabled == enabled) {
                    ((MeasurementContext) ((AdExposureTracker) target).measurement).getLogger().verbose.log(enabled, "Default data collection state already set to");
                }
                // Re-reads the state after the write: the warning is logged when the state did not
                // change, or when it changed but still differs from the stored default.
                if (((MeasurementContext) ((AdExposureTracker) target).measurement).isDataCollectionEnabled() != dataCollectionEnabled) {
                    if (((MeasurementContext) ((AdExposureTracker) target).measurement).isDataCollectionEnabled() != (((MeasurementContext) ((AdExposureTracker) target).measurement).consentSettings != null && ((MeasurementContext) ((AdExposureTracker) target).measurement).consentSettings)) {
                        ((MeasurementContext) ((AdExposureTracker) target).measurement).getLogger().warning.logWarning(enabled, "Default data collection is different than actual status", dataCollectionEnabled);
                    }
                } else {
                    ((MeasurementContext) ((AdExposureTracker) target).measurement).getLogger().warning.logWarning(enabled, "Default data collection is different than actual status", dataCollectionEnabled);
                }
                ((AdExposureTracker) target).finish();
                break;
        }

    }
}
