/*
 * Callbacks for billing setup finishing with a result and for the service disconnecting.
 */
package app.billing.task;

import com.android.billingclient.api.BillingResult;

public interface ConnectionListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();

}
