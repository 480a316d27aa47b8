/*
 * Runnable that carries one of two deferred actions, chosen by kind, with its inputs held in the
 * generic argument and target fields. Kind 0 ends one exposure of an ad unit on an ExposureTimer,
 * updating its per-unit counts and first-exposure times and logging durations. Any other kind
 * applies consent from a bundle through an EventLogger.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

public final class DelayedTask implements Runnable {
    // 0: ends an ad unit exposure; 1: applies developer consent.
    public final int kind;
    public final long time;
    public final Object argument;
    public final Object target;

    /**
     * Kind 0: argument is the ad unit id and target the timer, the reverse of the consent
     * constructor's layout.
     */
    public DelayedTask(ExposureTimer timer, String adUnitId, long endTimestampMs) {
        this.kind = 0;
        this.target = timer;
        this.argument = adUnitId;
        this.time = endTimestampMs;
    }

    /**
     * Kind 1: argument is the logger and target the bundle.
     */
    public DelayedTask(EventLogger eventLogger, Bundle bundle, long eventTime) {
        this.kind = 1;
        this.argument = eventLogger;
        this.target = bundle;
        this.time = eventTime;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ExposureTimer timer = (ExposureTimer) target;
                String adUnitId = (String) argument;
                long timestamp = this.time;
                // Checked to be on the worker thread before the timer's maps are read or changed.
                timer.checkWorkerThread();
                Preconditions.checkNotEmpty(adUnitId);
                Integer exposureCount = (Integer) timer.adUnitExposureCounts.getOrDefault(adUnitId, null);
                if (exposureCount != null) {
                    ConditionalUserProperty screen = ((MeasurementContext) timer.serviceContainer).getScreenTracker().getCurrentScreen(false);
                    // Lowers the unit's open exposure count; e.g. 2 becomes 1 and is stored back
                    // with nothing logged, while 1 becomes 0 and closes the unit.
                    int intValue = exposureCount.intValue() - 1;
                    if (intValue == 0) {
                        timer.adUnitExposureCounts.remove(adUnitId);
                        Long firstExposureTime = (Long) timer.adUnitFirstExposureTimes.getOrDefault(adUnitId, null);
                        if (firstExposureTime == null) {
                            ((MeasurementContext) timer.serviceContainer).getLog().errorLog.log("First ad unit exposure time was never set");
                        } else {
                            // Unit exposure length, e.g. a first exposure at 1000 and an end at
                            // 4000 gives 3000.
                            long longValue = timestamp - firstExposureTime.longValue();
                            timer.adUnitFirstExposureTimes.remove(adUnitId);
                            timer.logAdUnitExposure(adUnitId, longValue, screen);
                        }
                        // The overall ad exposure is logged only when no ad unit remains open,
                        // measured from firstAdExposureTime; 0 there means unset, and it is reset
                        // to 0 afterwards.
                        if (timer.adUnitExposureCounts.isEmpty()) {
                            long firstAdExposure = timer.firstAdExposureTime;
                            if (firstAdExposure == 0) {
                                ((MeasurementContext) timer.serviceContainer).getLog().errorLog.log("First ad exposure time was never set");
                                return;
                            } else {
                                timer.logAdExposure(timestamp - firstAdExposure, screen);
                                timer.firstAdExposureTime = 0;
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        timer.adUnitExposureCounts.put(adUnitId, intValue);
                        return;
                    }
                } else {
                    ((MeasurementContext) timer.serviceContainer).getLog().errorLog.logWithValue(adUnitId, "Call to endAdUnitExposure for unknown ad unit id");
                    return;
                }
            // Applies the bundle's consent only when no Google app id is configured; otherwise it
            // just writes an info log.
            default:
                EventLogger eventLogger = (EventLogger) argument;
                Bundle bundle = (Bundle) target;
                long eventTime = this.time;
                if (TextUtils.isEmpty(((MeasurementContext) eventLogger.serviceContainer).getIdentityInfo().getGoogleAppId())) {
                    eventLogger.applyConsent(bundle, 0, eventTime);
                    return;
                } else {
                    ((MeasurementContext) eventLogger.serviceContainer).getLog().infoLog.log("Using developer consent only; google app id found");
                    return;
                }
        }
    }
}
