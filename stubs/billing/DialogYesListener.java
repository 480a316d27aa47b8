// Stand-in for Play Billing's internal calls to the store: mode 0 queries the owned purchases of
// a type and reports them to the listener; mode 1 asks for a purchase flow without extra params.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * As a Callable, mode 1 returns the store's reply itself, while mode 0 returns null and reports
 * only through the listener, pairing each data entry with the signature at its index.
 */
public final class DialogYesListener implements Callable<Object> {
    private final OooO00o_2 client;
    private final String typeOrSku;
    private final Object listenerOrType;
    private final int mode;

    public DialogYesListener(OooO00o_2 client, String typeOrSku, Object listenerOrType, int mode) {
        this.client = client;
        this.typeOrSku = typeOrSku;
        this.listenerOrType = listenerOrType;
        this.mode = mode;
    }

    @Override
    public Object call() throws Exception {
        String packageName = client.OooO0o.getPackageName();
        if (mode == 1) {
            return client.OooO0oo.zzg(3, packageName, typeOrSku, (String) listenerOrType, null, new Bundle());
        }
        Bundle reply = client.OooO0oo.ownedPurchases(packageName, typeOrSku);
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = reply.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = reply.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        for (int i = 0; data != null && i < data.size(); i++) {
            purchases.add(new Purchase(data.get(i), signatures.get(i)));
        }
        BillingResult result = BillingResult.newBuilder().setResponseCode(OooO00o_2.responseCode(reply))
                .setDebugMessage(OooO00o_2.debugMessage(reply)).build();
        ((PurchasesResponseListener) listenerOrType).onQueryPurchasesResponse(result, purchases);
        return null;
    }
}
