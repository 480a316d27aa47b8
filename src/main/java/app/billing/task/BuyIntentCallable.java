/*
 * Stores the arguments for one remote call so it can run later as a Callable. call passes the
 * stored API version, SKU, type and extras to zzg on the client's OooO0oo field, along with the
 * client's package name and a null fifth argument, and returns that call's result unchanged.
 */
package app.billing.task;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.OooO0O0_2;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final Bundle extras;

    @Override
    public final Object call() throws RemoteException {
        OooO00o_2 client = this.billingClient;
        int version = this.apiVersion;
        String productSku = this.sku;
        String productType = this.type;
        Bundle extraParams = this.extras;
        return client.OooO0oo.zzg(version, client.OooO0o.getPackageName(), productSku, productType, (String)null, extraParams);
    }

    /**
     * The final Bundle parameter becomes extras; the OooO0O0_2 argument is not kept.
     */
    public BuyIntentCallable(OooO00o_2 billingClient, int apiVersion, String sku, String type, OooO0O0_2 loadResult, Bundle versionCode) {
        super();
        this.billingClient = billingClient;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = versionCode;
    }
}
