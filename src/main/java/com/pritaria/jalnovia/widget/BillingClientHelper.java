package com.pritaria.jalnovia.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PlayStoreBillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.functions.FirebaseFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.dispatch.EventRouter;
import app.dispatch2.Dispatcher;

import app.ui.vip.VipActivity;

import app.settings2.BillingFailureListener;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


/**
 * 处理购买结果响应回调
 */
public final class BillingClientHelper implements DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
        ProductDetailsResponseListener {


    /**
     * 控制重试的间隔时间
     */
    public  long retryDelayMs;

    //同一主线程的 Handler
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    //购买的实例
    public BillingClient billingClient;

    //控制处理已经处理的 Token
    public final ArrayList processedTokens;

    /**
     * Order matters. processPurchases checks indices 0 to 2, and the details callback expects
     * exactly this many products.
     */
    public static final List<String> VIP_SKUS = CollectionsKt.listOf(new String[]{"vip_cut_month", "vip_cut_year", "vip_cut_life"});

    //存储商品详情
    public final LinkedHashMap productDetailsMap;

    //查询商品详情的回调
    public final Function1<Map<String, ProductDetails>, Unit> detailsCallback;


    public final Function0<Unit> resultCallback;

    public final Context context;


    public BillingClientHelper(Context context, Function1<Map<String, ProductDetails>, Unit> detailsCallback, Function0<Unit> resultCallback) {
        this.context = context;
        // The callback receives either the full details map or null.
        this.detailsCallback = detailsCallback;
        this.resultCallback = resultCallback;
        // The first reconnect waits 1 s.
        this.retryDelayMs = 1000L;
        this.productDetailsMap = new LinkedHashMap<>();
        // Holds purchase tokens already sent for server checking, in insertion order.
        this.processedTokens = new ArrayList<>();
    }


    //延迟后重新连接，每次间隔加倍，最长 15 分钟
    public final void scheduleReconnect() {
        MAIN_HANDLER.postDelayed(new androidx.activity.OooO0O0_2(this, 15), this.retryDelayMs);
        // Delay doubles per attempt and is capped at 900000 ms (15 min). The delay used is the
        // value before doubling: 1000, 2000, 4000 … 512000 ms, then 1024000 is clamped to 900000,
        // so the eleventh and later retries each wait 15 min until setup succeeds.
        this.retryDelayMs = Math.min(this.retryDelayMs * 2, 900000L);
    }




    /**
     * Requests details for all VIP_SKUS as "inapp" products, then checks existing purchases.
     */
    private void queryProducts() {
        //查询商品信息
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        Iterator<String> skuIterator = VIP_SKUS.iterator();

        while(skuIterator.hasNext()) {
            String vipSku = skuIterator.next();
            // Any null id stops the query with an exception.
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(vipSku)
                    .setProductType(BillingClient.ProductType.INAPP).build());
        }

        // The list must be non-empty and of one product type, or the builder throws.
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // Details results on every path, including failures (not connected, not supported),
        // go to onProductDetailsResponse. A failure with an empty list always ends in
        // detailsCallback(null).
        billingClient.queryProductDetailsAsync(queryParams, this);

        // Runs on every path that gets this far, so existing purchases are checked even when the
        // details query failed.
        this.queryPurchases();
    }

    /**
     * Fetches the owned "inapp" purchases. Results go to BillingFailureListener, and a failure is
     * reported there with an empty list.
     */
    public final void queryPurchases() {
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        } else {
            // If not connected, a new connection is started with this helper as listener, and the
            // query below still runs. When setup succeeds, onBillingSetupFinished queries the
            // products, and that path calls queryPurchases again.
            if (!billingClient.isReady()) {
                billingClient.startConnection(this);
            }

            BillingFailureListener listener = new BillingFailureListener(this);

            // "inapp" purchases only. A failure (not connected) is reported there with an empty
            // list.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), listener);
        }
    }

    /**
     * Sends each new VIP purchase token to the server once. Completion is handled per purchase.
     */
    public final void processPurchases(List<? extends Purchase> purchases) {
        // A null or empty list does nothing.
        if ((purchases != null && !purchases.isEmpty() ? 0 : 1) != 0) {
            return;
        }
        Iterator<? extends Purchase> purchaseIterator = purchases.iterator();

        while(purchaseIterator.hasNext()) {

            Purchase item = purchaseIterator.next();
            Objects.toString(item);
            // The token is recorded before the server call starts, so each token is sent at most
            // once per helper instance, even if that call fails.
            if (!this.processedTokens.contains(item.getPurchaseToken())) {
                ArrayList tokens = this.processedTokens;
                String token = item.getPurchaseToken();
                Intrinsics.checkNotNull(token, "item.purchaseToken");
                tokens.add(token);
                // Only purchases that include one of the three VIP ids are sent. The product sent
                // is the first entry of the purchase's product list, which may not be the id that
                // matched.
                if (item.getProducts().contains(VIP_SKUS.get(0)) || item.getProducts().contains(VIP_SKUS.get(1)) || item.getProducts().contains(VIP_SKUS.get(2))) {
                    Pair[] pairs = new Pair[2];
                    Object product = item.getProducts().get(0);
                    pairs[0] = new Pair<>("product", product);
                    String purchaseToken = item.getPurchaseToken();
                    pairs[1] = new Pair<>("purchaseToken", purchaseToken);
                    // Payload for the "processPurchase" callable. It has the keys "product" and
                    // "purchaseToken".
                    final HashMap result = MapsKt.hashMapOf(pairs);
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
     * Receives the product-details results from queryProducts and sends either the complete
     * details map or null to detailsCallback.
     */
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> purchaseHistoryList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        Intrinsics.checkNotNull(billingResult.getDebugMessage(), "billingResult.debugMessage");
        // A successful result with an empty list falls through to the null callback below, the
        // same as a failed query.
        if ((responseCode == 0)) {
            int expectedSize = VIP_SKUS.size();
            if (!purchaseHistoryList.isEmpty()) {
                for (ProductDetails productDetails : purchaseHistoryList) {
                    // The map is never cleared, so results from repeated queries add up and a
                    // repeated product id overwrites its earlier entry.
                    Map detailsMap = this.productDetailsMap;
                    String productId = productDetails.getProductId();
                    // A null productId throws here, before the map is changed.
                    Intrinsics.checkNotNull(productId, "productDetails.productId");
                    detailsMap.put(productId, productDetails);
                }

                LinkedHashMap ret = this.productDetailsMap;
                // The map must hold every id in VIP_SKUS before the callback gets it. For example,
                // if Play returns 2 of the 3 products, size 2 ≠ 3 and the callback gets null. The
                // 2 entries still stay in the map, so makePurchase can use them.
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
     * Builds the purchase flow params for one loaded product and launches the billing flow through
     * the client.
     */
    public final void makePurchase(VipActivity activity, String sku) {
        // Does nothing unless details for this sku were loaded earlier by a successful query.
        final ProductDetails productDetails = (ProductDetails) this.productDetailsMap.get(sku);
        if (productDetails == null) {
            return;
        }
        // One product: its one-time offer is bought.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = CollectionsKt.listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        BillingClient client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // The purchase itself arrives later, through onPurchasesUpdated.
        BillingResult billingResult = client.launchBillingFlow(activity, flowParams);
        // Both the result and its debug message must be non-null on every path.
        Intrinsics.checkNotNull(billingResult, "billingClient.launchBillingFlow(activity, params)");
        Intrinsics.checkNotNull(billingResult.getDebugMessage(), "billingResult.debugMessage");
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        Intrinsics.checkNotNull(billingResult.getDebugMessage(), "billingResult.debugMessage");
        // Non-zero results are dropped here, with no retry and no callback.
        if (responseCode == 0) {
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

    @Override
    public final void onResume(LifecycleOwner owner) {
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
            return;
        }
        //获取购买结果
        this.queryPurchases();
    }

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
                // Each call builds a new client that uses this helper as its listener. This must
                // run before any method that reads billingClient, or those methods throw. The
                // store's billing service is not here: its stand-in answers.
                billingClient = new PlayStoreBillingClient(this.context, this);
                if (!billingClient.isReady()) {
                    //连接
                    billingClient.startConnection(this);
                }
            } else {
                // A null context is rejected before any client is created.
                throw new IllegalArgumentException("Please provide a valid Context.");
            }

    }

    //断开连接，释放资源
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Does nothing unless the client is connected.
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

}
