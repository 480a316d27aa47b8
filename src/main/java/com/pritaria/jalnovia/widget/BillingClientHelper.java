/*
 * Connects to Google Play Billing for the lifecycle owner it observes, loads product details for
 * the three in-app VIP products, launches a purchase for one of them, and sends each new purchase
 * token to the Firebase callable "processPurchase". onCreate builds billingClient and must run
 * first, because every other entry point throws UninitializedPropertyAccessException while that
 * field is unset. A successful onBillingSetupFinished resets the retry delay and calls
 * queryProducts, which reports to onPurchaseHistoryResponse and then detailsCallback before
 * calling queryPurchases; failed setups and disconnects go through scheduleReconnect. Purchases
 * arrive in onPurchasesUpdated and pass to processPurchases, which skips tokens already held in
 * processedTokens.
 */
package com.pritaria.jalnovia.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.OooO0O0_2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.OooOO0_2;
import com.android.billingclient.api.OooO_2;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.internal.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.firebase.functions.FirebaseFunctions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.dispatch.EventRouter;
import app.dispatch2.Dispatcher;
import billing.BillingServiceConnection;
import app.billing.task.BuyIntentCallable;
import app.billing.task.ConnectionListener;
import billing.DialogYesListener;
import app.billing.task.ProductDetailsQueryCallable;
import app.billing.task.PurchaseHistoryListener;
import app.billing.task.TaskRunner;
import app.billing.task.TokenCallbacks;


import app.ui.vip.VipActivity;

import app.settings2.BillingFailureListener;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import events.PrintableString;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;



/**
 * 处理购买结果响应回调
 */
public final class BillingClientHelper implements DefaultLifecycleObserver, PurchasesUpdatedListener, ConnectionListener, PurchaseHistoryListener {


    /**
     * 控制重试的间隔时间
     */
    public  long retryDelayMs;

    //同一主线程的 Handler
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    //购买的实例
    public com.android.billingclient.api.OooO00o_2 billingClient;

    //控制处理已经处理的 Token
    public final ArrayList processedTokens;

    /**
     * Order matters here. processPurchases tests indices 0 to 2, and onPurchaseHistoryResponse
     * treats a details map of exactly this list's size (3) as complete. Each id is queried with
     * type "inapp".
     */
    public static final List<String> VIP_SKUS = CollectionsKt.listOf(new String[]{"vip_cut_month", "vip_cut_year", "vip_cut_life"});

    //存储商品详情
    public final LinkedHashMap productDetailsMap;

    //查询商品详情的回调
    public final Function1<Map<String, ProductDetails>, Unit> detailsCallback;


    public final Function0<Unit> resultCallback;

    /**
     * Read only in onCreate, which throws IllegalArgumentException when it is null.
     */
    public final Context context;


    /**
     * Stores the arguments and seeds state only. No billing client exists until onCreate runs, so
     * no other method may be called before that.
     */
    public BillingClientHelper(Context context, Function1<Map<String, ProductDetails>, Unit> detailsCallback, Function0<Unit> resultCallback) {
        this.context = context;
        this.detailsCallback = detailsCallback;
        this.resultCallback = resultCallback;
        // Starting reconnect delay of 1 s. onBillingSetupFinished puts it back to this value after
        // each successful setup.
        this.retryDelayMs = 1000L;
        this.productDetailsMap = new LinkedHashMap<>();
        // Tokens are kept as strings for the life of this instance and nothing here removes them.
        // A token handled once is therefore skipped by every later processPurchases call.
        this.processedTokens = new ArrayList<>();
    }


    //延迟后重新连接，每次间隔加倍，最长 15 分钟
    public final void scheduleReconnect() {
        // Posts with the current delay and then doubles it, so successive failures wait 1 s, 2 s,
        // 4 s and so on. After the tenth call posts 512000 ms, doubling gives 1024000 ms, which
        // the cap cuts to 900000 ms. Every later call uses that value until a successful setup
        // resets it.
        MAIN_HANDLER.postDelayed(new androidx.activity.OooO0O0_2(this, 15), this.retryDelayMs);
        this.retryDelayMs = Math.min(this.retryDelayMs * 2, 900000L);
    }




    /**
     * Builds one query entry per VIP_SKUS id, checks that the entries share a product type, then
     * submits the query. Results and failures both reach onPurchaseHistoryResponse, and
     * queryPurchases runs afterward whichever branch is taken.
     */
    private void queryProducts() {
        //查询商品信息
        OooO_2.OooO00o_2 queryProductDetailsParamsBuilder = new OooO_2.OooO00o_2();
        ArrayList productList = new ArrayList<>();
        Iterator<String> skuIterator = VIP_SKUS.iterator();

        while(skuIterator.hasNext()) {
            String vipSku = skuIterator.next();
            OooO_2.OooO0O0_2.OooO00o_2 productBuilder = new OooO_2.OooO0O0_2.OooO00o_2();
            productBuilder.OooO00o = vipSku;
            // Every entry gets the same type, which is what lets the single-type check below pass.
            productBuilder.OooO0O0 = "inapp";
            if (vipSku == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            productList.add(new OooO_2.OooO0O0_2(productBuilder));
        }

        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        } else {
            // Types other than "play_pass_subs" are gathered in a set. With three "inapp" entries
            // the set holds one value, so the exception below is not raised.
            HashSet productTypesSet = new HashSet<>();

            for (Object element : productList) {
                OooO_2.OooO0O0_2 item = (OooO_2.OooO0O0_2) element;
                if (!"play_pass_subs".equals(item.OooO0O0)) {
                    productTypesSet.add(item.OooO0O0);
                }
            }


            if (productTypesSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            } else {
                queryProductDetailsParamsBuilder.OooO00o = ImmutableList.copyOf(productList);
                com.android.billingclient.api.OooO00o_2 billingClient = this.billingClient;
                // Throws UninitializedPropertyAccessException when onCreate has not yet assigned
                // the client.
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                } else {
                    OooO_2 queryParams = new OooO_2(queryProductDetailsParamsBuilder);
                    // When OooOoO() is false, the result is logged and reported through
                    // onPurchaseHistoryResponse with an empty list, so detailsCallback receives
                    // null.
                    if (!billingClient.OooOoO()) {
                        BillingResult billingResult = OooOO0_2.OooO0oo;
                        billingClient.OooO0oO.logEvent(PrintableString.logAndGetZzfa(2, 7, billingResult));
                        this.onPurchaseHistoryResponse(billingResult, new ArrayList());
                    } else if (billingClient.OooOOo0) {
                        Callable callable = new ProductDetailsQueryCallable(billingClient, queryParams, this);
                        TaskRunner runnable = new TaskRunner(0, billingClient, this);
                        Handler handler = billingClient.OooOoo0();

                        Future ret = billingClient.OooOooo(callable, 30000L, runnable, handler);

                        // When OooOooo returns null, the reported result depends on OooO0O0: 0 or
                        // 3 selects OooO0oo, and any other value selects OooO0o. onDestroy sets
                        // OooO0O0 to 3.
                        if(null == ret) {
                            BillingResult billingResult;

                            if (billingClient.OooO0O0 == 0 || billingClient.OooO0O0 == 3) {
                                billingResult = OooOO0_2.OooO0oo;
                            } else {
                                billingResult = OooOO0_2.OooO0o;
                            }
                            billingClient.OooO0oO.logEvent(PrintableString.logAndGetZzfa(25, 7, billingResult));
                            ArrayList emptyList = new ArrayList();
                            this.onPurchaseHistoryResponse(billingResult, emptyList);
                        }
                    } else {
                        // This fallback result is still reported with an empty list, so
                        // detailsCallback gets null.
                        Log.w("BillingClient", "Querying product details is not supported.");
                        final BillingResult billingResult = OooOO0_2.OooOOO0;
                        billingClient.OooO0oO.logEvent(PrintableString.logAndGetZzfa(20, 7, billingResult));
                        ArrayList emptyList = new ArrayList();
                        this.onPurchaseHistoryResponse(billingResult, emptyList);
                    }

                    // Runs after whichever branch was taken above, so stored purchases are queried
                    // even when the product query fails.
                    this.queryPurchases();
                }
            }
        }
    }

    /**
     * Calls OooOoOO(this) when OooOoO() is false, then reports purchases through a
     * BillingFailureListener built on this helper. Each failing path hands that listener an empty
     * ImmutableList.
     */
    public final void queryPurchases() {
        com.android.billingclient.api.OooO00o_2 billingClient = this.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        } else {
            // OooOoO() is tested again right after OooOoOO(this) is called. If it is still false,
            // this call takes the failure branch below.
            if (!billingClient.OooOoO()) {
                billingClient = this.billingClient;
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }

                billingClient.OooOoOO(this);
            }

            billingClient = this.billingClient;
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }

            // One listener instance serves both the immediate failure paths below and the
            // TokenCallbacks of the submitted query.
            BillingFailureListener listener = new BillingFailureListener(this);

            //判断是否已经与 GoogleService 建立连接
            if (!billingClient.OooOoO()) {
                final BillingResult billingResult = OooOO0_2.OooO0oo;
                billingClient.OooO0oO.logEvent(PrintableString.logAndGetZzfa(2, 9, billingResult));
                listener.onQueryPurchasesResponse(billingResult, ImmutableList.of());
            } else if (TextUtils.isEmpty("inapp")) {
                Log.w("BillingClient", "Please provide a valid product type.");
                final BillingResult billingResult = OooOO0_2.OooO0Oo;
                billingClient.OooO0oO.logEvent(PrintableString.logAndGetZzfa(50, 9, billingResult));
                listener.onQueryPurchasesResponse(billingResult, ImmutableList.of());
            } else {
                // Submits a DialogYesListener for type "inapp" with a 30000 ms timeout, a
                // TokenCallbacks holding the same listener, and the OooOoo0() handler.
                Future future = billingClient.OooOooo(new DialogYesListener(billingClient, "inapp", listener, 0), 30000L, new TokenCallbacks(0, billingClient, listener), billingClient.OooOoo0());
                // Same null-future handling as in queryProducts: an OooO0O0 of 0 or 3 chooses
                // OooO0oo.
                if (future == null) {
                    BillingResult billingResult;
                    if (billingClient.OooO0O0 == 0 || billingClient.OooO0O0 == 3) {
                        billingResult = OooOO0_2.OooO0oo;
                    } else {
                        billingResult = OooOO0_2.OooO0o;
                    }
                    billingClient.OooO0oO.logEvent(PrintableString.logAndGetZzfa(25, 9, billingResult));
                    listener.onQueryPurchasesResponse(billingResult, ImmutableList.of());
                }
            }
        }
    }

    /**
     * Sends each unseen purchase token for a VIP product to the server. Null or empty input
     * returns at once.
     */
    public final void processPurchases(List<? extends Purchase> purchases) {
        if ((purchases != null && !purchases.isEmpty() ? 0 : 1) != 0) {
            return;
        }
        Iterator<? extends Purchase> purchaseIterator = purchases.iterator();

        while(purchaseIterator.hasNext()) {

            Purchase item = purchaseIterator.next();
            Objects.toString(item);
            // processedTokens.contains is a linear scan. The token is recorded before the server
            // call and regardless of that call's outcome, so a token reaches "processPurchase" at
            // most once per instance, even when it repeats within one batch.
            if (!this.processedTokens.contains(item.getPurchaseToken())) {
                ArrayList tokens = this.processedTokens;
                String token = item.getPurchaseToken();
                Intrinsics.checkNotNull(token, "item.purchaseToken");
                tokens.add(token);
                // Tokens whose products include none of the three VIP ids are still recorded above
                // but are sent nowhere.
                if (item.getProducts().contains(VIP_SKUS.get(0)) || item.getProducts().contains(VIP_SKUS.get(1)) || item.getProducts().contains(VIP_SKUS.get(2))) {
                    Pair[] pairs = new Pair[2];
                    // Only the first product id of the purchase is sent. For example, a purchase
                    // listing "vip_cut_year" yields {product: "vip_cut_year", purchaseToken: its
                    // token}.
                    Object product = item.getProducts().get(0);
                    pairs[0] = new Pair<>("product", product);
                    String purchaseToken = item.getPurchaseToken();
                    pairs[1] = new Pair<>("purchaseToken", purchaseToken);
                    final HashMap result = MapsKt.hashMapOf(pairs);
                    // The callable runs asynchronously, so this loop moves to the next purchase
                    // before any server reply arrives.
                    FirebaseFunctions functions = FirebaseFunctions.getInstance();
                    Intrinsics.checkNotNull(functions, "getInstance()");
                    //交给服务端校验购买
                    functions.getHttpsCallable("processPurchase").call(result)
                            .addOnSuccessListener(new EventRouter(this, 21))
                            .addOnFailureListener(new BillingFailureListener(this))
                            .addOnCompleteListener(new Dispatcher(5, this, item));
                }
            }
        }
    }

    /**
     * Handles the product query from queryProducts, which also calls it with an empty list on
     * failure paths. List entries are read as ProductDetails, and the outcome is exactly one
     * detailsCallback call per invocation: the stored map when it is complete, null otherwise.
     */
    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult, ArrayList purchaseHistoryList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        Intrinsics.checkNotNull(billingResult.getDebugMessage(), "billingResult.debugMessage");
        if ((responseCode == 0)) {
            int expectedSize = VIP_SKUS.size();
            // Each entry is stored by product id, replacing any earlier entry for the same id. The
            // map persists across calls, so entries from earlier responses count toward the size
            // check.
            if (!purchaseHistoryList.isEmpty()) {
                for (ProductDetails productDetails : (ArrayList<ProductDetails>) purchaseHistoryList) {
                    Map detailsMap = this.productDetailsMap;
                    String productId = productDetails.getProductId();
                    Intrinsics.checkNotNull(productId, "productDetails.productId");
                    detailsMap.put(productId, productDetails);
                }

                LinkedHashMap ret = this.productDetailsMap;
                // Example: a response carrying only "vip_cut_month" and "vip_cut_year" gives size
                // 2, not 3, so the callback gets null. When complete, the map itself is passed, so
                // the receiver holds the same object that later calls modify.
                if (ret.size() == expectedSize) {
                    this.detailsCallback.invoke(ret);
                } else {
                    this.detailsCallback.invoke(null);
                }

                Objects.toString(ret);
                return;
            }
        } else {
            Integer[] errorCodes = new Integer[]{4, -2, 8, 1};

            LinkedHashSet billingResultErrorCodeSet = new LinkedHashSet<>(MapsKt.mapCapacity(4));
            for (int i = 0; i < 4; ++i) {
                billingResultErrorCodeSet.add(errorCodes[i]);
            }
            billingResultErrorCodeSet.contains(responseCode);
        }
        //查询失败或没有返回商品
        detailsCallback.invoke(null);
    }



    /**
     * Starts the purchase flow for one SKU taken from productDetailsMap. An unknown SKU, which
     * includes every SKU before details arrive, returns without reporting any result.
     */
    public final void makePurchase(VipActivity activity, String sku) {
        final ProductDetails productDetails = (ProductDetails) this.productDetailsMap.get(sku);
        if (productDetails == null) {
            return;
        }
        OooO0O0_2.OooO00o_2.OooO00o_3 productDetailsParamsBuilder = new OooO0O0_2.OooO00o_2.OooO00o_3();
        productDetailsParamsBuilder.OooO00o = productDetails;
        // The offer token comes from the one-time offer details. When there are none, the field
        // stays unset and the second check below throws.
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            productDetails.getOneTimePurchaseOfferDetails().getClass();
            productDetailsParamsBuilder.OooO0O0 = productDetails.getOneTimePurchaseOfferDetails().zzb();
        }

        // Both checks run before any billing call, so a product without one-time offer details
        // throws here rather than reporting a BillingResult.
        Preconditions.checkNotNull(productDetailsParamsBuilder.OooO00o, "ProductDetails is required for constructing ProductDetailsParams.");
        Preconditions.checkNotNull(productDetailsParamsBuilder.OooO0O0, "offerToken is required for constructing ProductDetailsParams.");
        // Wraps the single product into a one-element list, so the type loop below compares the
        // entry only with itself.
        List productDetailsParamsList = CollectionsKt.listOf(new OooO0O0_2.OooO00o_2(productDetailsParamsBuilder));
        ArrayList productDetailsList = new ArrayList<>(productDetailsParamsList);
        boolean hasProductDetailsParams = !productDetailsList.isEmpty();
        if (!hasProductDetailsParams) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        OooO0O0_2.OooO00o_2 paramsForFirstProduct = (OooO0O0_2.OooO00o_2) productDetailsList.get(0);
        for (int index = 0; index < productDetailsList.size(); index++) {
            OooO0O0_2.OooO00o_2 params = (OooO0O0_2.OooO00o_2) productDetailsList.get(index);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (index != 0 && !params.OooO00o.getProductType().equals(paramsForFirstProduct.OooO00o.getProductType())
                    && !params.OooO00o.getProductType().equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }

        // Package names are compared only when neither product is "play_pass_subs". With one
        // entry, the comparison is with itself.
        String packageName = paramsForFirstProduct.OooO00o.zza();
        for (OooO0O0_2.OooO00o_2 paramsForVariousProduct : (ArrayList<OooO0O0_2.OooO00o_2>) productDetailsList) {
            if (!paramsForFirstProduct.OooO00o.getProductType().equals("play_pass_subs") && !paramsForVariousProduct.OooO00o.getProductType().equals("play_pass_subs")
                    && !packageName.equals(paramsForVariousProduct.OooO00o.zza())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }

        OooO0O0_2 flowParams = new OooO0O0_2();
        // True when the first product's zza() is non-empty, and that alone makes hasExtraParams 1
        // further down.
        flowParams.OooO00o = hasProductDetailsParams && !((OooO0O0_2.OooO00o_2) productDetailsList.get(0)).OooO00o.zza().isEmpty();
        flowParams.OooO0O0 = null;
        flowParams.OooO0OO = null;
        // Both inputs are null, so neither flag is set and the exception is not thrown.
        int hasOldSkuInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldSkuInfo != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // The update parameters are all null or 0. This keeps the proration, old-token and
        // external-transaction keys out of the bundle later on.
        OooO0O0_2.OooO0O0_3 subscriptionUpdateParamsBuilder = new OooO0O0_2.OooO0O0_3();
        subscriptionUpdateParamsBuilder.OooO00o = null;
        subscriptionUpdateParamsBuilder.OooO0OO = 0;
        subscriptionUpdateParamsBuilder.OooO0Oo = 0;
        subscriptionUpdateParamsBuilder.OooO0O0 = null;
        flowParams.OooO0Oo = subscriptionUpdateParamsBuilder;
        // This empty list is what skuDetailsList copies below.
        flowParams.OooO0o = new ArrayList<>();
        flowParams.OooO0oO = false;
        flowParams.OooO0o0 = ImmutableList.copyOf(productDetailsList);
        com.android.billingclient.api.OooO00o_2 client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        BillingResult billingResult;
        // Labelled blocks route the outcome. break launch skips the shared logging at the end.
        // break failure jumps to that logging with failureCode and billingResult set. break
        // timeout jumps to the timeout logging first.
        launch: {
            // Every rejection in this method logs the result and passes it to client.OooOoo
            // instead of throwing.
            if (!client.OooOoO()) {
                billingResult = OooOO0_2.OooO0oo;
                client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(2, 2, billingResult));
                client.OooOoo(billingResult);
            } else {
                // flowParams.OooO0o was set to an empty list above, so skuDetails is null and the
                // ProductDetails path is the one taken.
                ArrayList skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll(flowParams.OooO0o);
                List paramsList = flowParams.OooO0o0;
                SkuDetails skuDetails = (SkuDetails) Iterables.getFirst(skuDetailsList, null);
                // firstParams is the single entry built and checked above.
                OooO0O0_2.OooO00o_2 firstParams = (OooO0O0_2.OooO00o_2) Iterables.getFirst(paramsList, null);
                if (skuDetails != null) {
                    throw null;
                }
                ProductDetails firstDetails = firstParams.OooO00o;
                String productId = firstDetails.getProductId();
                String productType = firstDetails.getProductType();
                // Products of type "subs" need client.OooOO0. The VIP products here are "inapp",
                // so they pass.
                if (!productType.equals("subs") || client.OooOO0) {
                    OooO0O0_2.OooO0O0_3 updateParams;
                    int hasExtraParams;
                    // hasExtraParams becomes 1 if any optional field is set. A product with a
                    // non-empty zza() sets flowParams.OooO00o, so client.OooOO0o must then be set
                    // or the flow stops here.
                    if (flowParams.OooO0O0 == null && flowParams.OooO0OO == null && (updateParams = flowParams.OooO0Oo).OooO0O0 == null
                            && updateParams.OooO0OO == 0 && updateParams.OooO0Oo == 0 && !flowParams.OooO00o && !flowParams.OooO0oO) {
                        hasExtraParams = 0;
                    } else {
                        hasExtraParams = 1;
                    }
                    if (hasExtraParams != 0 && !client.OooOO0o) {
                        Log.w("BillingClient", "Current client doesn't support extra params for buy intent.");
                        billingResult = OooOO0_2.OooO0o0;
                        client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(18, 2, billingResult));
                        client.OooOoo(billingResult);
                    } else if (skuDetailsList.size() > 1 && !client.OooOOOo) {
                        Log.w("BillingClient", "Current client doesn't support multi-item purchases.");
                        billingResult = OooOO0_2.OooOO0O;
                        client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(19, 2, billingResult));
                        client.OooOoo(billingResult);
                    } else if (paramsList.isEmpty() || client.OooOOo0) {
                        int failureCode;
                        failure: {
                            Callable callable;
                            // With client.OooOO0o, the request is a BuyIntentCallable carrying a
                            // bundle of options. Without it, a DialogYesListener with flag 1 is
                            // used and no bundle is built.
                            if (client.OooOO0o) {
                                boolean enablePendingPurchases = client.OooOOO0;
                                boolean enableAlternativeBilling = client.OooOo00;
                                String libraryVersion = client.OooO0OO;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                OooO0O0_2.OooO0O0_3 subscriptionParams = flowParams.OooO0Oo;
                                // A non-zero OooO0Oo wins over OooO0OO for "prorationMode". Both
                                // are 0 here, so the key is omitted.
                                int replacementMode = subscriptionParams.OooO0Oo;
                                if (replacementMode != 0) {
                                    bundle.putInt("prorationMode", replacementMode);
                                } else {
                                    int prorationMode = subscriptionParams.OooO0OO;
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                }
                                if (!TextUtils.isEmpty(flowParams.OooO0O0)) {
                                    bundle.putString("accountId", flowParams.OooO0O0);
                                }
                                if (!TextUtils.isEmpty(flowParams.OooO0OO)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.OooO0OO);
                                }
                                if (flowParams.OooO0oO) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.OooO0Oo.OooO00o)) {
                                    bundle.putString("oldSkuPurchaseToken", flowParams.OooO0Oo.OooO00o);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(flowParams.OooO0Oo.OooO0O0)) {
                                    bundle.putString("originalExternalTransactionId", flowParams.OooO0Oo.OooO0O0);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // The pending-purchase and alternative-billing flags are copied
                                // from the client's OooOOO0 and OooOo00 fields.
                                if (enablePendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (enableAlternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                // skuDetailsList is empty here, so the ProductDetails branch below
                                // fills the bundle.
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator iterator = skuDetailsList.iterator();
                                    if (iterator.hasNext()) {
                                        ((SkuDetails) iterator.next()).getClass();
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            ((SkuDetails) skuDetailsList.get(1)).getClass();
                                            throw null;
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // For each entry, the offer token is always added, while the
                                    // details token and zzc() are added only when non-empty.
                                    // Entries after the first also go to additionalSkus and
                                    // additionalSkuTypes. With one product, offerTokens has one
                                    // item and the additional lists stay empty and are left out.
                                    ArrayList<String> additionalSkus = new ArrayList<>(paramsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(paramsList.size() - 1);
                                    ArrayList<String> detailsTokens = new ArrayList<>();
                                    ArrayList<String> offerTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    for (int index = 0; index < paramsList.size(); index++) {
                                        OooO0O0_2.OooO00o_2 params = (OooO0O0_2.OooO00o_2) paramsList.get(index);
                                        ProductDetails details = params.OooO00o;
                                        if (!com.android.billingclient.api.OooO00o_2.skuDetailsToken(details).isEmpty()) {
                                            detailsTokens.add(com.android.billingclient.api.OooO00o_2.skuDetailsToken(details));
                                        }
                                        offerTokens.add(params.OooO0O0);
                                        if (!TextUtils.isEmpty(details.zzc())) {
                                            serializedDocIds.add(details.zzc());
                                        }
                                        if (index > 0) {
                                            additionalSkus.add(((OooO0O0_2.OooO00o_2) paramsList.get(index)).OooO00o.getProductId());
                                            additionalSkuTypes.add(((OooO0O0_2.OooO00o_2) paramsList.get(index)).OooO00o.getProductType());
                                        }
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // The ProductDetails branch always stores SKU_OFFER_ID_TOKEN_LIST,
                                // so on that path client.OooOOO must be set or the flow fails with
                                // code 21.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.OooOOO) {
                                    billingResult = OooOO0_2.OooOO0o;
                                    failureCode = 21;
                                    break failure;
                                }
                                if (skuDetails != null) {
                                    throw null;
                                }
                                int hasPackageName;
                                // hasPackageName feeds the API version choice below.
                                if (!TextUtils.isEmpty(firstParams.OooO00o.zza())) {
                                    bundle.putString("skuPackageName", firstParams.OooO00o.zza());
                                    hasPackageName = 1;
                                } else {
                                    hasPackageName = 0;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // When the activity was started with a PROXY_PACKAGE extra, that
                                // package name and its version name go into the bundle. A package
                                // that cannot be found records "package not found" instead of
                                // failing.
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    Log.w("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                client.OooO0o.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                //按客户端支持的能力选择 API 版本
                                int apiVersion = client.OooOOo0 && !paramsList.isEmpty() ? 17
                                        : client.OooOOOO && hasPackageName != 0 ? 15 : client.OooOOO0 ? 9 : 6;
                                // Example: OooOOo0 set with one product gives 17. Without it,
                                // OooOOOO with a non-empty zza() gives 15; otherwise OooOOO0 gives
                                // 9, and failing that, 6. The version, product id, type,
                                // flowParams and bundle all go to BuyIntentCallable.
                                callable = new BuyIntentCallable(client, apiVersion, productId, productType, flowParams, bundle);
                            } else {
                                callable = new DialogYesListener(client, productId, productType, 1);
                            }
                            // Submitted with no timeout runnable, on handler OooO0Oo. The get
                            // below waits up to the same 5000 ms.
                            Future future = client.OooOooo(callable, 5000L, null, client.OooO0Oo);
                            Exception timeoutException;
                            timeout: {
                                try {
                                    try {
                                        Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        // The response code and debug message are read from the
                                        // returned bundle by static helpers on the client class.
                                        int responseCode = com.android.billingclient.api.OooO00o_2.responseCode(result);
                                        String debugMessage = com.android.billingclient.api.OooO00o_2.debugMessage(result);
                                        // A non-zero code in the returned bundle becomes the
                                        // BillingResult, with the bundle's debug message. It is
                                        // logged with code 3, and break launch skips the shared
                                        // logging.
                                        if (responseCode != 0) {
                                            Log.w("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            BillingResult.Builder resultBuilder = BillingResult.newBuilder();
                                            resultBuilder.setResponseCode(responseCode);
                                            billingResult = resultBuilder.setDebugMessage(debugMessage).build();
                                            client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(3, 2, billingResult));
                                            client.OooOoo(billingResult);
                                            break launch;
                                        }
                                        // Success path: the PendingIntent under BUY_INTENT is
                                        // handed to ProxyBillingActivity, started from the calling
                                        // activity. Control then sets OooO0oO and leaves through
                                        // break launch.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT",
                                                (PendingIntent) result.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                    } catch (TimeoutException e) {
                                        timeoutException = e;
                                        break timeout;
                                    } catch (CancellationException e) {
                                        timeoutException = e;
                                        break timeout;
                                    }
                                } catch (Exception e) {
                                    Log.w("BillingClient", "Exception while launching billing flow. Try to reconnect",
                                            e);
                                    failureCode = 5;
                                    billingResult = OooOO0_2.OooO0oo;
                                    break failure;
                                }
                                billingResult = OooOO0_2.OooO0oO;
                                break launch;
                            }
                            // The caught exception is logged too, so the stack trace shows whether
                            // the wait timed out or was cancelled.
                            Log.w("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutException);
                            failureCode = 4;
                            billingResult = OooOO0_2.OooO;
                        }
                        // Shared tail for the failure label and the timeout block. It logs
                        // failureCode with the result and passes the result to client.OooOoo.
                        client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(failureCode, 2, billingResult));
                        client.OooOoo(billingResult);
                    } else {
                        Log.w("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        billingResult = OooOO0_2.OooOOO0;
                        client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(20, 2, billingResult));
                        client.OooOoo(billingResult);
                    }
                } else {
                    Log.w("BillingClient", "Current client doesn't support subscriptions.");
                    billingResult = OooOO0_2.OooOO0;
                    client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(9, 2, billingResult));
                    client.OooOoo(billingResult);
                }
            }
        }
        Intrinsics.checkNotNull(billingResult, "billingClient.launchBillingFlow(activity, params)");
        Intrinsics.checkNotNull(billingResult.getDebugMessage(), "billingResult.debugMessage");
    }

    /**
     * Only a response code of 0 forwards purchases; any other code is dropped here without a
     * callback.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        Intrinsics.checkNotNull(billingResult.getDebugMessage(), "billingResult.debugMessage");
        if (responseCode == 0) {
            // A null list is forwarded as null, which processPurchases treats like an empty one.
            if (purchases == null) {
                processPurchases(null);
            } else {
                processPurchases(purchases);
            }
        }
    }

    /**
     * 连接建立完成的回调
     * @param billingResult
     */
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        Intrinsics.checkNotNull(billingResult.getDebugMessage(), "billingResult.debugMessage");
        // Any non-zero code schedules a retry with the growing delay.
        if (responseCode == 0) {
            //正常连接，修改延迟重试的间隔时间为 1s
            this.retryDelayMs = 1000L;
            //查询所有商品 onPurchaseHistoryResponse() 回调处理查询结果
            queryProducts();
        } else {
            //连接失败后尝试重新连接
            scheduleReconnect();
        }
    }

    /**
     * 连接断开的回调
     */
    @Override
    public final void onBillingServiceDisconnected() {
        //重新连接
        this.scheduleReconnect();
    }

    /**
     * When OooOoO() is false, this calls OooOoOO(this) and returns, leaving purchases to the
     * queryPurchases that queryProducts runs after a successful setup. Otherwise it queries
     * purchases directly.
     */
    @Override
    public final void onResume(LifecycleOwner owner) {
        com.android.billingclient.api.OooO00o_2 billingClient = this.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (!billingClient.OooOoO()) {
            billingClient = this.billingClient;
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            billingClient.OooOoOO(this);
            return;
        }
        //获取购买结果
        this.queryPurchases();
    }

    /**
     * Pause, stop and start do no billing work; the client is managed in onCreate, onResume and
     * onDestroy.
     */
    @Override
    public final void onPause(LifecycleOwner owner) {
    }


    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {

    }

    //设置回调，创建连接
    @Override
    public final void onCreate(LifecycleOwner owner) {

            //初始化 BillingClient
            if (context != null) {
                // The client receives this helper, which implements PurchasesUpdatedListener.
                // Every later method relies on this assignment.
                billingClient = new com.android.billingclient.api.OooO00o_2(this.context, this);
                if (!billingClient.OooOoO()) {
                    //连接
                    billingClient.OooOoOO(this);
                }
            } else {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }

    }

    //断开连接，释放资源
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Releases resources only when OooOoO() is true; otherwise nothing is released.
        com.android.billingclient.api.OooO00o_2 billingClient = this.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (billingClient.OooOoO()) {
            billingClient = this.billingClient;
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // Records a usage event before anything is released.
            billingClient.OooO0oO.logUsage(PrintableString.createUsageEvent(12));
            try {
                billingClient.OooO0o0.OooO0oO();
                // The listener is cleared and the disconnected flag set while holding the
                // connection's lock, so code synchronized on that lock sees both changes together.
                if (billingClient.OooO != null) {
                    BillingServiceConnection connection = billingClient.OooO;
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.disconnected = true;
                    }
                }
                // Unbinds only when both OooO and OooO0oo are set, then nulls OooO so a second
                // pass skips the unbind.
                if (billingClient.OooO != null && billingClient.OooO0oo != null) {
                    Log.v("BillingClient", "Unbinding from service.");
                    billingClient.OooO0o.unbindService(billingClient.OooO);
                    billingClient.OooO = null;
                }
                billingClient.OooO0oo = null;
                // shutdownNow tries to stop running tasks and drops queued ones, and the field is
                // nulled afterward.
                ExecutorService service = billingClient.OooOo0;
                if (service != null) {
                    service.shutdownNow();
                    billingClient.OooOo0 = null;
                }
            } catch (Exception e) {
                Log.w("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                billingClient.OooO0O0 = 3;
            }
        }
    }

}
