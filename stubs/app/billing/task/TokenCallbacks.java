// Stand-in for Play Billing's internal timeout of a purchases query: the listener hears
// SERVICE_TIMEOUT with no purchases.
package app.billing.task;

import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.OooOO0_2;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;

import events.PrintableString;

public final class TokenCallbacks implements Runnable {
    private final OooO00o_2 client;
    private final PurchasesResponseListener listener;

    public TokenCallbacks(int mode, OooO00o_2 client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(24, 9, OooOO0_2.OooO));
        listener.onQueryPurchasesResponse(OooOO0_2.OooO, new ArrayList<>());
    }
}
