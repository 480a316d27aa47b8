package app.billing.task;

import com.android.billingclient.api.OooO0OO_2;

/**
 * Notified when billing setup completes and when the service later disconnects.
 */
public interface ConnectionListener {

    void onBillingSetupFinished(OooO0OO_2 billingResult);

    void onBillingServiceDisconnected();

}
