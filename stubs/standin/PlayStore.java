// Stand-in for the Google Play store's billing service, which is not here: the app's three VIP
// products with their prices, and the purchases made. Nothing is ever bought through the app's
// purchase flow (it ends unpaid); only a test's own call to purchase() records one.
package standin;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class PlayStore {
    /** product id to formatted price, in the order the store lists them */
    public static final Map<String, String> CATALOG = new LinkedHashMap<>();
    private static final Map<String, String> purchases = new LinkedHashMap<>();

    static {
        CATALOG.put("vip_cut_month", "US$1.99");
        CATALOG.put("vip_cut_year", "US$9.99");
        CATALOG.put("vip_cut_life", "US$29.99");
    }

    private PlayStore() {
    }

    /** For tests only: records a paid purchase of this product and returns its token. */
    public static synchronized String purchase(String productId) {
        if (!CATALOG.containsKey(productId)) {
            throw new IllegalArgumentException("Unknown product " + productId);
        }
        String token = UUID.randomUUID().toString();
        purchases.put(token, productId);
        return token;
    }

    /** token to product id of every purchase made */
    public static synchronized Map<String, String> purchases() {
        return new LinkedHashMap<>(purchases);
    }

    public static synchronized boolean isPaid(String token, String productId) {
        return productId != null && productId.equals(purchases.get(token));
    }

    /** For tests: forgets every purchase. */
    public static synchronized void reset() {
        purchases.clear();
    }

    /** The store's billing service, as the billing client's internals call it. */
    public static final class Service {
        /** Product details of the asked ids that the store sells as this type. */
        public Bundle zzl(int apiVersion, String packageName, String type, Bundle params, Bundle extraParams) throws JSONException {
            ArrayList<String> details = new ArrayList<>();
            ArrayList<String> ids = params.getStringArrayList("ITEM_ID_LIST");
            for (String id : ids == null ? new ArrayList<String>() : ids) {
                String price = CATALOG.get(id);
                if (price == null || !"inapp".equals(type)) {
                    continue;
                }
                JSONObject offer = new JSONObject().put("formattedPrice", price).put("priceCurrencyCode", "USD")
                        .put("priceAmountMicros", Math.round(Double.parseDouble(price.replaceAll("[^0-9.]", "")) * 1_000_000))
                        .put("offerIdToken", "offer-" + id);
                details.add(new JSONObject().put("productId", id).put("type", type).put("title", id).put("name", id)
                        .put("packageName", packageName).put("oneTimePurchaseOfferDetails", offer).toString());
            }
            Bundle reply = new Bundle();
            reply.putInt("RESPONSE_CODE", 0);
            reply.putStringArrayList("DETAILS_LIST", details);
            return reply;
        }

        /** A purchase flow: no payment can be made here, so it ends as cancelled. */
        public Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
            Bundle reply = new Bundle();
            reply.putInt("RESPONSE_CODE", 1);
            reply.putString("DEBUG_MESSAGE", "No payment was made");
            return reply;
        }

        /** The owned purchases of this type, as purchase JSON with their signatures. */
        public Bundle ownedPurchases(String packageName, String type) throws JSONException {
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            if ("inapp".equals(type)) {
                for (Map.Entry<String, String> purchase : purchases().entrySet()) {
                    data.add(new JSONObject().put("productId", purchase.getValue()).put("purchaseToken", purchase.getKey())
                            .put("packageName", packageName).put("purchaseState", 0).put("acknowledged", false).toString());
                    signatures.add("");
                }
            }
            Bundle reply = new Bundle();
            reply.putInt("RESPONSE_CODE", 0);
            reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return reply;
        }
    }
}
