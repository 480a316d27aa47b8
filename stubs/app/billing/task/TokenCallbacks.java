// Stand-in for Play Billing's internal timeout of a purchases query: the listener hears
// SERVICE_TIMEOUT with no purchases. Also Firebase Auth's token refresh task, kept by its owner
// (TokenRefresher): the sign-in stand-in's tokens don't expire, so a refresh has nothing to do.
package app.billing.task;

import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.OooOO0_2;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;

import events.PrintableString;

public final class TokenCallbacks implements Runnable {
    private final OooO00o_2 client;
    private final PurchasesResponseListener listener;
    public final Object owner;

    public TokenCallbacks(int mode, OooO00o_2 client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
        this.owner = null;
    }

    public TokenCallbacks(Object owner, String apiKey) {
        this.client = null;
        this.listener = null;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner != null) {
            return;
        }
        client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(24, 9, OooOO0_2.OooO));
        listener.onQueryPurchasesResponse(OooOO0_2.OooO, new ArrayList<>());
    }
}
