// Stand-in for Play Billing's internal table of fixed billing results (under the name
// BillingClientHelper's inlined client code uses; the served library keeps its own internal).
package com.android.billingclient.api;

/**
 * Each result is built once when the class loads, from a fixed response code and debug message, so
 * every caller gets the same shared object; the private constructor stops instances.
 */
public final class OooOO0_2 {
    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final BillingResult OooO0oO = result(BillingClient.BillingResponseCode.OK, "");
    public static final BillingResult OooO0oo = result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult OooO = result(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult OooO0o = result(BillingClient.BillingResponseCode.ERROR, "An internal error occurred.");
    public static final BillingResult OooO0Oo = result(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Invalid product type.");
    public static final BillingResult OooOOO = result(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "Item is unavailable for purchase.");
    public static final BillingResult OooOOO0 = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    public static final BillingResult OooO0o0 = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult OooOO0O = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final BillingResult OooOO0o = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer id token.");
    public static final BillingResult OooOO0 = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");

    private OooOO0_2() {
    }
}
