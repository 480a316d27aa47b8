/*
 * Fetches product details for every product in the request through the client's remote zzl call,
 * sending at most 20 products per call, and reports the outcome to the listener. The product type
 * is read from the first product and reused for every batch, so an empty request list makes get(0)
 * throw before any callback. Each reply's DETAILS_LIST JSON strings are parsed into ProductDetails
 * and collected. The first failure ends the loop with a response code, and the listener then gets
 * one BillingResult plus whatever details were gathered up to that point.
 */
package app.billing.task;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.OooO_2;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import events.PrintableString;

import org.json.JSONException;

public final class ProductDetailsQueryCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final OooO_2 request;
    public final PurchaseHistoryListener listener;


    @Override
    public final Object call() {
        OooO00o_2 client = this.billingClient;
        OooO_2 query = this.request;
        PurchaseHistoryListener callback = this.listener;

        // Both are set on every exit from queryLoop (0 and an empty message when all batches
        // succeed) and are read once to build the final BillingResult.
        int responseCode;
        String debugMessage;

        // Collects details across batches; after a failure it still holds the items from earlier
        // batches and goes to the listener as is.
        ArrayList productDetailsList = new ArrayList();
        String type = ((OooO_2.OooO0O0_2) query.OooO00o.get(0)).OooO0O0;
        List products = query.OooO00o;
        int size = products.size();
        int startIndex = 0;

        // Products are queried in batches of at most 20.
        queryLoop:
        while (true) {
            if (startIndex >= size) {
                debugMessage = "";
                responseCode = 0;
                break;
            }

            // With 45 products the batches are [0,20), [20,40) and [40,45): endIndex is clamped to
            // size so the last batch is short, and startIndex moves to it after each fully parsed
            // batch.
            int endIndex = 20 + startIndex;
            ArrayList skusChunk;
            if (endIndex > size) {
                endIndex = size;
                skusChunk = new ArrayList(products.subList(startIndex, size));
            } else {
                skusChunk = new ArrayList(products.subList(startIndex, endIndex));
            }

            {
                ArrayList skusList = new ArrayList();
                int skusChunkCount = skusChunk.size();

                for (int i = 0; i < skusChunkCount; ++i) {
                    OooO_2.OooO0O0_2 productId = (OooO_2.OooO0O0_2) skusChunk.get(i);
                    // Only each product's OooO00o value goes into ITEM_ID_LIST; the type was taken
                    // once from the first product.
                    skusList.add(productId.OooO00o);
                }

                Bundle params = new Bundle();
                params.putStringArrayList("ITEM_ID_LIST", skusList);
                params.putString("playBillingLibraryVersion", client.OooO0OO);

                Bundle productDetails;
                try {
                    String libraryVersion = client.OooO0OO;
                    if (TextUtils.isEmpty(null)) {
                        client.OooO0o.getPackageName();
                    }
                    Bundle extraParams = new Bundle();
                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                    extraParams.putBoolean("enablePendingPurchases", true);
                    extraParams.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    boolean hasFirstPartyProduct = false;
                    boolean hasOfferIdToken = false;
                    for (int i = 0; i < skusChunkCount; ++i) {
                        OooO_2.OooO0O0_2 product = (OooO_2.OooO0O0_2) skusChunk.get(i);
                        // One entry per product keeps offerIdTokens in the same order and length
                        // as the batch; since TextUtils.isEmpty(null) is true, hasOfferIdToken
                        // stays false and the token list is not attached.
                        offerIdTokens.add(null);
                        hasOfferIdToken |= !TextUtils.isEmpty(null);
                        if (product.OooO0O0.equals("first_party")) {
                            // checkNotNull on a null reference throws NullPointerException, so any
                            // first_party product in a batch sends control to the catch below and
                            // ends the query with code 6.
                            Preconditions.checkNotNull(null,
                                    "Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
                            serializedDocIds.add(null);
                            hasFirstPartyProduct = true;
                        }
                    }
                    if (hasOfferIdToken) {
                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    }
                    if (!serializedDocIds.isEmpty()) {
                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    if (hasFirstPartyProduct && !TextUtils.isEmpty(null)) {
                        extraParams.putString("accountName", null);
                    }
                    // The first argument is 20 when the client's OooOOoo flag is true and 17
                    // otherwise.
                    productDetails = client.OooO0oo.zzl(
                            true != client.OooOOoo ? 17 : 20,
                            client.OooO0o.getPackageName(),
                            type,
                            params,
                            extraParams);
                } catch (Exception exception) {
                    // Any exception while building the parameters or making the remote call gives
                    // code 6 and skips the remaining batches.
                    Log.w("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", exception);
                    client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(43, 7, com.android.billingclient.api.OooOO0_2.OooO0o));
                    debugMessage = "An internal error occurred.";
                    responseCode = 6;
                    break;
                }

                // A null reply is reported as unavailable items (code 4) and ends the query.
                if (productDetails == null) {
                    Log.w("BillingClient", "queryProductDetailsAsync got empty product details response.");
                    BillingResult.Builder emptyResult = BillingResult.newBuilder();
                    emptyResult.setResponseCode(4);
                    emptyResult.setDebugMessage("Item is unavailable for purchase.");
                    client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(44, 7, emptyResult.build()));
                    responseCode = 4;
                    debugMessage = "Item is unavailable for purchase.";
                    break;
                } else {
                    // Without DETAILS_LIST the reply's own code and message are used. A nonzero
                    // code is passed through, while a zero code becomes 6, since a reply with no
                    // list can't be reported as success. Either way the loop stops.
                    if (!productDetails.containsKey("DETAILS_LIST")) {
                        responseCode = OooO00o_2.responseCode(productDetails);
                        debugMessage = OooO00o_2.debugMessage(productDetails);
                        if (responseCode != 0) {
                            Log.w("BillingClient", "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + responseCode);
                            BillingResult.Builder failedBuilder = BillingResult.newBuilder();
                            failedBuilder.setResponseCode(responseCode);
                            BillingResult failedResult = failedBuilder.setDebugMessage(debugMessage).build();
                            client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(23, 7, failedResult));
                        } else {
                            Log.w("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                            BillingResult.Builder missingListResult = BillingResult.newBuilder();
                            missingListResult.setResponseCode(6);
                            missingListResult.setDebugMessage(debugMessage);
                            client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(45, 7, missingListResult.build()));
                            responseCode = 6;
                        }
                        break;
                    }

                    ArrayList stringArrayList = productDetails.getStringArrayList("DETAILS_LIST");
                    // The key can be present and still map to null or to a value of another type,
                    // which getStringArrayList returns as null; this case is reported as code 4.
                    if (stringArrayList == null) {
                        Log.w("BillingClient", "queryProductDetailsAsync got null response list");
                        client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(46, 7, com.android.billingclient.api.OooOO0_2.OooOOO));
                        responseCode = 4;
                        debugMessage = "Item is unavailable for purchase.";
                        break;
                    }

                    // Each string is parsed separately; the first JSONException stops all
                    // remaining strings and batches through the labeled break, and details parsed
                    // before it are kept.
                    for (int i = 0; i < stringArrayList.size(); ++i) {
                        String productDetail = (String) stringArrayList.get(i);
                        try {
                            ProductDetails productDetailObject = OooO00o_2.productDetails(productDetail);
                            Log.v("BillingClient", "Got product details: ".concat(productDetailObject.toString()));
                            productDetailsList.add(productDetailObject);
                        } catch (JSONException exception) {
                            Log.w("BillingClient", "Got a JSON exception trying to decode ProductDetails. \n Exception: ", exception);
                            BillingResult.Builder decodeResult = BillingResult.newBuilder();
                            decodeResult.setResponseCode(6);
                            decodeResult.setDebugMessage("Error trying to decode SkuDetails.");
                            client.OooO0oO.logEvent(PrintableString.logAndGetZzfa(47, 7, decodeResult.build()));
                            debugMessage = "Error trying to decode SkuDetails.";
                            responseCode = 6;
                            break queryLoop;
                        }
                    }

                }
            }

            // Reached only when every string in the batch has parsed, so the next batch starts
            // where this one ended.
            startIndex = endIndex;
        }

        {
            // Every exit from the loop, success or failure, reaches this single listener call, so
            // the listener is called once per run unless an exception escapes before the loop.
            BillingResult.Builder responseBuilder = BillingResult.newBuilder();
            responseBuilder.setResponseCode(responseCode);
            BillingResult response = responseBuilder.setDebugMessage(debugMessage).build();
            callback.onPurchaseHistoryResponse(response, productDetailsList);
        }

        // Results go only through the listener; the Callable itself always returns null.
        return null;
    }

    public ProductDetailsQueryCallable(OooO00o_2 billingClient, OooO_2 request, PurchaseHistoryListener listener) {
        super();
        this.billingClient = billingClient;
        this.request = request;
        this.listener = listener;
    }
}
