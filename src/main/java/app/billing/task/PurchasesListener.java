/*
 * Callback that receives the billing result of a purchases query together with the purchases it
 * returned.
 */
package app.billing.task;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);

}
