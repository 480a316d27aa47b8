/*
 * Captures an owner component, three untyped arguments and a timestamp so a call can run later
 * through Runnable.run(). The kind field fixes how the owner and arguments are cast. Kind 0
 * forwards a user property to an AdExposureTracker. Any other kind builds a screen_view event
 * bundle and hands it to an ActivityScreenTracker.
 */
package app.measurement;

import android.os.Bundle;

public final class ActionTask implements Runnable {
    // Selects what run() does: 0 sets a user property, anything else logs a screen view.
    public final int kind;
    public final InitializableComponent owner;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final long timestampMillis;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Nothing checks types up front. If the owner or arguments do not match this
                    // kind, these casts throw ClassCastException inside run().
                    AdExposureTracker tracker = (AdExposureTracker) owner;
                    String first = (String) arg1;
                    String second = (String) arg2;
                    Object value = arg3;
                    // The argument order differs from the fields: the timestamp comes first, then
                    // the value, then arg1 and arg2 as the two strings.
                    tracker.setUserProperty(timestampMillis, value, first, second);
                    return;
                }
            default:
                {
                    ActivityScreenTracker tracker = (ActivityScreenTracker) owner;
                    Bundle bundle = (Bundle) arg1;
                    ConditionalUserProperty screen = (ConditionalUserProperty) arg2;
                    ConditionalUserProperty previousScreen = (ConditionalUserProperty) arg3;
                    long timestamp = timestampMillis;
                    // The keys are removed from the caller's bundle itself, so the caller sees
                    // them gone afterwards. The same bundle then becomes the screen_view event
                    // parameters.
                    bundle.remove("screen_name");
                    bundle.remove("screen_class");
                    tracker.logScreenChange(screen, previousScreen, timestamp, true,
                            ((MeasurementContext) tracker.context).getUtils().buildEventBundle("screen_view", bundle, null, false));
                    return;
                }
        }
    }

    /**
     * Every argument is stored without checks. kind is last in the parameter list but assigned
     * first.
     */
    public ActionTask(InitializableComponent owner, Object arg1, Object arg2, Object arg3, long timestampMillis, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.timestampMillis = timestampMillis;
    }
}
