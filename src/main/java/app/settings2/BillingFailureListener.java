/*
 * Forwards the purchases returned by a Google Play Billing query to one BillingClientHelper's
 * processPurchases(), and also serves as a Play services task failure listener for the same
 * helper.
 */
package app.settings2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.pritaria.jalnovia.widget.BillingClientHelper;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BillingFailureListener implements OnFailureListener, PurchasesResponseListener {
    public final BillingClientHelper helper;

    public BillingFailureListener(BillingClientHelper billingClientHelper) {
        this.helper = billingClientHelper;
    }

    /**
     * Each argument is checked non-null before the purchase list is passed to processPurchases().
     */
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchasesList) {
        BillingClientHelper billingClientHelper = this.helper;
        List<String> skus = BillingClientHelper.VIP_SKUS;
        // The BillingResult is only null-checked, not inspected, so the list is forwarded whatever
        // the response code; an empty list still reaches processPurchases().
        Intrinsics.checkNotNullParameter(billingClientHelper, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
        billingClientHelper.processPurchases(purchasesList);
    }

    @Override
    public final void onFailure(Exception exception) {
        BillingClientHelper billingClientHelper = this.helper;
        List<String> skus = BillingClientHelper.VIP_SKUS;
        // A null exception throws NullPointerException here; otherwise only its message and string
        // form are read, and nothing in the helper changes.
        Intrinsics.checkNotNullParameter(billingClientHelper, "this$0");
        Intrinsics.checkNotNullParameter(exception, "e");
        exception.getMessage();
        exception.toString();
    }
}
