/*
 * Callback that receives a billing result together with an untyped list of purchase history
 * records.
 */
package app.billing.task;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public interface PurchaseHistoryListener {

    void onPurchaseHistoryResponse(BillingResult billingResult, ArrayList purchaseHistoryRecords);

}
