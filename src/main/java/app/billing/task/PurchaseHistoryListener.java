package app.billing.task;

import com.android.billingclient.api.OooO0OO_2;

import java.util.ArrayList;

/**
 * Receives the billing result together with a raw, untyped list of history records.
 */
public interface PurchaseHistoryListener {

    void onPurchaseHistoryResponse(OooO0OO_2 billingResult, ArrayList purchaseHistoryRecords);

}
