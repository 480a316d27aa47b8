// Stand-in for Play Billing's internal usage logger: the events go to the log.
package billing;

import android.util.Log;

public final class ClientHolder {
    public void logEvent(Object event) {
        Log.d("BillingClient", String.valueOf(event));
    }

    public void logUsage(Object event) {
        Log.d("BillingClient", String.valueOf(event));
    }
}
