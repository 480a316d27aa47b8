package app.billing.task;

import com.android.billingclient.api.OooO0OO_2;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the query's billing result together with the purchases it returned.
 */
public interface PurchasesListener {

    void onQueryPurchasesResponse(OooO0OO_2 billingResult, List<Purchase> purchases);

}
