// Stand-in for Firebase Functions (a hosted service, not served): the app's two callables, worked
// out from their input, the signed-in user (Firebase Auth stand-in), the store's purchases
// (standin.PlayStore) and the user's document users/{uid} (Firestore stand-in).
//  updateToken {token}: records the device token on the user; answers a JSON status
//    {show, code (1 ok, 0 failed), msg, time}; msg USER_NOT_EXIST when no user is signed in.
//  processPurchase {product, purchaseToken}: for a paid purchase of a VIP product, once per token,
//    extends the user's membership: "type" and "timeLine" (month 30 days, year 365 days, from the
//    later of now and the current expiry; life to 2088-08-08). Fails for an unpaid purchase.
package com.google.firebase.functions;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.PlayStore;

public class FirebaseFunctions {
    static final long LIFETIME_END = 3742762088L;
    private static final FirebaseFunctions instance = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }

    static Object run(String name, Object data) throws Exception {
        Map<?, ?> input = data instanceof Map ? (Map<?, ?>) data : new HashMap<>();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        long now = System.currentTimeMillis() / 1000;
        switch (name) {
            case "updateToken": {
                JSONObject status = new JSONObject().put("time", now);
                if (user == null) {
                    return status.put("show", true).put("code", 0).put("msg", "USER_NOT_EXIST").toString();
                }
                Object token = input.get("token");
                if (token == null) {
                    return status.put("show", true).put("code", 0).put("msg", "TOKEN_MISSING").toString();
                }
                DocumentReference doc = userDocument(user);
                Map<String, Object> fields = fieldsOf(doc);
                fields.put("token", String.valueOf(token));
                doc.set(fields);
                return status.put("show", false).put("code", 1).put("msg", "OK").toString();
            }
            case "processPurchase": {
                if (user == null) {
                    throw new IllegalStateException("UNAUTHENTICATED");
                }
                String product = String.valueOf(input.get("product"));
                String purchaseToken = String.valueOf(input.get("purchaseToken"));
                if (!PlayStore.isPaid(purchaseToken, product)) {
                    throw new IllegalStateException("PURCHASE_NOT_PAID");
                }
                DocumentReference doc = userDocument(user);
                Map<String, Object> fields = fieldsOf(doc);
                String granted = (String) fields.get("purchaseTokens");
                if (granted == null || !Arrays.asList(granted.split(",")).contains(purchaseToken)) {
                    Timestamp current = (Timestamp) fields.get("timeLine");
                    long from = current != null && current.getSeconds() > now ? current.getSeconds() : now;
                    long until;
                    String type;
                    switch (product) {
                        case "vip_cut_month": type = "\u6708\u5ea6vip"; until = from + 30L * 86400; break;
                        case "vip_cut_year": type = "\u5e74\u5ea6vip"; until = from + 365L * 86400; break;
                        case "vip_cut_life": type = "\u7ec8\u751fvip"; until = LIFETIME_END; break;
                        default: throw new IllegalArgumentException("NOT_A_VIP_PRODUCT " + product);
                    }
                    fields.put("type", type);
                    fields.put("timeLine", new Timestamp(Math.max(until, from), 0));
                    fields.put("purchaseTokens", granted == null ? purchaseToken : granted + "," + purchaseToken);
                    doc.set(fields);
                }
                Map<String, Object> result = new HashMap<>();
                result.put("code", 1);
                result.put("type", fields.get("type"));
                result.put("timeLine", ((Timestamp) fields.get("timeLine")).getSeconds());
                return result;
            }
            default:
                throw new IllegalArgumentException("NOT_FOUND " + name);
        }
    }

    private static DocumentReference userDocument(FirebaseUser user) {
        return FirebaseFirestore.getInstance().collection("users").document(user.getUid());
    }

    private static Map<String, Object> fieldsOf(DocumentReference doc) {
        Map<String, Object> data = doc.get().getResult().getData();
        return data == null ? new HashMap<>() : data;
    }
}
