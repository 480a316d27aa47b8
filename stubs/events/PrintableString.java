// Stand-in for Play Billing's internal log-event builders: a readable line per event.
package events;

import com.android.billingclient.api.BillingResult;

public final class PrintableString {
    public static String logAndGetZzfa(int reason, int operation, BillingResult result) {
        return "billing event " + reason + " of operation " + operation + ": " + result.getResponseCode() + " " + result.getDebugMessage();
    }

    public static String createUsageEvent(int operation) {
        return "billing usage " + operation;
    }
}
