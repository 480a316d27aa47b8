// Stand-in for the Google Play store's billing service, which is not here: the app's three VIP
// products with their prices, and the purchases made. Nothing is ever bought through the app's
// purchase flow (it ends unpaid); only a test's own call to purchase() records one.
package standin;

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
}
