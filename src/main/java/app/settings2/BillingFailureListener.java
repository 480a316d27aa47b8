package app.settings2;

import com.android.billingclient.api.BillingResult;
import com.pritaria.jalnovia.widget.BillingClientHelper;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BillingFailureListener implements OnFailureListener {
    public final BillingClientHelper helper;

    public BillingFailureListener(BillingClientHelper billingClientHelper) {
        this.helper = billingClientHelper;
    }

    /**
     * Each argument is checked non-null before the purchase list is passed to handlePurchases().
     */
    public final void onPurchasesQueried(BillingResult billingResult, List purchasesList) {
        BillingClientHelper billingClientHelper = this.helper;
        List<String> skus = BillingClientHelper.VIP_SKUS;
        Intrinsics.checkNotNull(billingClientHelper, "this$0");
        Intrinsics.checkNotNull(billingResult, "<anonymous parameter 0>");
        Intrinsics.checkNotNull(purchasesList, "purchasesList");
        billingClientHelper.processPurchases(purchasesList);
    }

    @Override
    public final void onFailure(Exception exception) {
        BillingClientHelper billingClientHelper = this.helper;
        List<String> skus = BillingClientHelper.VIP_SKUS;
        Intrinsics.checkNotNull(billingClientHelper, "this$0");
        Intrinsics.checkNotNull(exception, "e");
        exception.getMessage();
        exception.toString();
    }
}
