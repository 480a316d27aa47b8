/*
 * Packs several deferred actions into one Runnable, where the kind chosen at construction decides
 * how run() casts target and what it does with it. Kind 0 resets a billing connection's state and
 * then logs and delivers a fixed result. Kind 1 runs the wrapped Runnable at default priority.
 * Kind 2 reports or discards a cached campaign referrer. Kind 3 clears a pending screen update,
 * and any other value reports a measurement service disconnect. A kind that does not match the
 * target's actual type makes run() throw ClassCastException.
 */
package app.billing.task;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.android.billingclient.api.BillingResult;

import billing.BillingServiceConnection;
import events.PrintableString;
import app.measurement.AdExposureTracker;
import app.measurement.ActivityScreenTracker;
import app.measurement.ConnectionOwner;
import app.measurement.MeasurementContext;
import app.measurement.MeasurementServiceClient;
import app.measurement.ScreenReporter;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Kinds: 0 BillingServiceConnection, 1 Runnable, 2 AdExposureTracker, 3 ActivityScreenTracker, any other
     * value ConnectionOwner.
     */
    public DispatchRunnable(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    public DispatchRunnable(Runnable runnable) {
        this.kind = 1;
        this.target = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Reset the connection state and report the failure result.
                BillingServiceConnection computeActivity = (BillingServiceConnection) this.target;
                // Both client fields are reset before the log and the delivery, so anything
                // deliverResult triggers sees the cleared state.
                computeActivity.client.OooO0O0 = 0;
                computeActivity.client.OooO = null;
                final BillingResult build = com.android.billingclient.api.OooOO0_2.OooO;
                computeActivity.client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(24, 6, build));
                computeActivity.deliverResult(build);
                return;
            case 1:
                // Zero is the default priority, so the task runs at normal priority whatever
                // priority the thread had before.
                android.os.Process.setThreadPriority(0);
                ((Runnable) this.target).run();
                return;
            case 2:
                // Report the cached campaign referrer, then clear the cache.
                final ScreenReporter screenReporter = ((AdExposureTracker) this.target).screenReporter;
                screenReporter.owner.getScheduler().checkOnWorkerThread();
                // With no stored timestamp, nothing is logged or cleared.
                if (screenReporter.hasLastTimestamp()) {
                    // An expired cache drops the referrer and logs a _cmpx event with placeholder
                    // source and medium instead of the referrer's own parameters.
                    if (screenReporter.isIntervalElapsed()) {
                        screenReporter.owner.getPreferences().cachedReferrer.set(null);
                        final Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        screenReporter.owner.getEventLogger().logEvent("auto", "_cmpx", bundle);
                    } else {
                        final String referrer = screenReporter.owner.getPreferences().cachedReferrer.get();
                        // A valid cache with no referrer only logs a diagnostic, and the referrer
                        // and timestamp are still cleared below.
                        if (TextUtils.isEmpty(referrer)) {
                            screenReporter.owner.getLogger().diagnostics.logMessage("Cache still valid but referrer not found");
                        } else {
                            // Integer division by 3600000, the milliseconds in an hour, drops any
                            // partial hour: a stored 7,500,000 gives n = 2, so _cc becomes (2 - 1)
                            // * 3600000 = 3,600,000.
                            final long n = screenReporter.owner.getPreferences().referrerCacheTime.getValue() / 3600000L;
                            final Uri parse = Uri.parse(referrer);
                            final Bundle bundle2 = new Bundle();
                            final String path = parse.getPath();
                            final Pair<String, Bundle> pair = new Pair<String, Bundle>(path, bundle2);
                            // Each query parameter is copied as a string, and for a repeated key
                            // getQueryParameter keeps only the first value.
                            for (final String key : parse.getQueryParameterNames()) {
                                bundle2.putString(key, parse.getQueryParameter(key));
                            }
                            pair.second.putLong("_cc", (n + -1L) * 3600000L);
                            // When getPath() returns null, for example for an opaque URI, the
                            // event origin falls back to "app".
                            screenReporter.owner.getEventLogger().logEvent((pair.first == null) ? "app" : pair.first, "_cmp", pair.second);
                        }
                        screenReporter.owner.getPreferences().cachedReferrer.set(null);
                    }
                    // The timestamp is zeroed after either branch, whether or not the cache had
                    // expired.
                    screenReporter.owner.getPreferences().referrerCacheTime.setValue(0L);
                }
                return;
            case 3:
                ((ActivityScreenTracker) this.target).pendingUpdate = null;
                return;
            default:
                // The component name is built from the host's own context and handed to the static
                // disconnect handler together with the client.
                final ConnectionOwner connectionOwner = (ConnectionOwner) this.target;
                final MeasurementContext measurementContext = (MeasurementContext) connectionOwner.client.host;
                final Context context = measurementContext.context;
                MeasurementServiceClient.onServiceDisconnected(connectionOwner.client, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
        }
    }
}
