// Stand-in for Play Billing's internal receiver of the store's purchase broadcasts (billing 7.1.1
// keeps it package-private under an obfuscated name): it knows its manager (app.rx.ObjectHolder)
// and whether it is registered, and hands each broadcast's result and purchases to the listener.
package app.billing.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.rx.ObjectHolder;
import billing.ClientHolder;

public final class BillingBroadcastManager extends BroadcastReceiver {
    public final ObjectHolder holder;
    public boolean registered;
    private final PurchasesListener listener;

    public BillingBroadcastManager(ObjectHolder holder, PurchasesListener listener, ClientHolder logger) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        BillingResult result = BillingResult.newBuilder().setResponseCode(OooO00o_2.responseCode(extras))
                .setDebugMessage(OooO00o_2.debugMessage(extras)).build();
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        try {
            for (int i = 0; data != null && i < data.size(); i++) {
                purchases.add(new Purchase(data.get(i), signatures.get(i)));
            }
        } catch (JSONException e) {
            purchases.clear();
        }
        listener.onQueryPurchasesResponse(result, purchases);
    }
}
