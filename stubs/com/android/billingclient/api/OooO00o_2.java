// Stand-in for Play Billing's client internals (BillingClientImpl), under the name and with the
// members that BillingClientHelper's inlined client code uses. The store's billing service is not
// here: connecting reaches the in-process store stand-in (standin.PlayStore.Service) at once.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.billing.task.ConnectionListener;
import billing.BillingServiceConnection;
import billing.ClientHolder;
import standin.PlayStore;

public final class OooO00o_2 {
    /** Connection state: 0 disconnected, 2 connected, 3 closed. */
    public volatile int OooO0O0;
    public final String OooO0OO = "7.1.1";
    public final Handler OooO0Oo = new Handler(Looper.getMainLooper());
    public final Context OooO0o;
    public final Receivers OooO0o0 = new Receivers();
    public final ClientHolder OooO0oO = new ClientHolder();
    public PlayStore.Service OooO0oo;
    public BillingServiceConnection OooO;
    public ExecutorService OooOo0;
    /** What the connected store supports: subscriptions, extra params, pending purchases, package name, multi-item, offer tokens, product details, API 20, alternative billing. */
    public boolean OooOO0;
    public boolean OooOO0o;
    public boolean OooOOO0;
    public boolean OooOOOO;
    public boolean OooOOOo;
    public boolean OooOOO;
    public boolean OooOOo0;
    public boolean OooOOoo;
    public boolean OooOo00;
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    /** Where the client's broadcast receivers would be registered; none are. */
    public static final class Receivers {
        public void OooO0oO() {
        }
    }

    public OooO00o_2(Context context, PurchasesUpdatedListener listener) {
        this.OooO0o = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    /** isReady */
    public boolean OooOoO() {
        return OooO0O0 == 2 && OooO0oo != null && OooO != null;
    }

    /** startConnection: the store answers at once with what it supports. */
    public void OooOoOO(ConnectionListener listener) {
        if (!OooOoO()) {
            OooO = new BillingServiceConnection(listener);
            OooO.client = this;
            OooO0oo = new PlayStore.Service();
            OooO0O0 = 2;
            OooOO0o = true;
            OooOOO0 = true;
            OooOOOO = true;
            OooOOOo = true;
            OooOOO = true;
            OooOOo0 = true;
            OooOOoo = true;
        }
        OooO0Oo.post(() -> listener.onBillingSetupFinished(OooOO0_2.OooO0oO));
    }

    /** Runs the call on the client's worker; onTimeout runs if it is still going after the timeout. */
    public Future OooOooo(Callable callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (OooOo0 == null) {
            OooOo0 = Executors.newSingleThreadExecutor();
        }
        Future future = OooOo0.submit(callable);
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMs * 0.95));
        return future;
    }

    /** The handler results are delivered on. */
    public Handler OooOoo0() {
        return Looper.myLooper() == null ? OooO0Oo : new Handler(Looper.myLooper());
    }

    /** Reports a purchase flow's result, with no purchases, to the purchases listener. */
    public void OooOoo(BillingResult result) {
        OooO0Oo.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
    }

    /** A product's details from the store's JSON. */
    public static ProductDetails productDetails(String json) throws JSONException {
        return new ProductDetails(json);
    }

    public static String skuDetailsToken(ProductDetails details) {
        return details.zzb() == null ? "" : details.zzb();
    }

    public static int responseCode(Bundle bundle) {
        return bundle.getInt("RESPONSE_CODE", BillingClient.BillingResponseCode.ERROR);
    }

    public static String debugMessage(Bundle bundle) {
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
