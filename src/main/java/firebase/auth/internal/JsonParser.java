/*
 * Decodes the payload segment of a JWT and converts JSON text into nested ArrayMap and ArrayList
 * values. parseIdTokenPayload splits the token on dots, Base64-decodes the second segment and
 * hands the text to parseMap, which builds a JSONObject and calls toMap. toMap and toList call
 * each other for nested objects and arrays, so no org.json containers remain in the result, while
 * strings, numbers, booleans and JSONObject.NULL are stored as they are.
 */
package firebase.auth.internal;

import androidx.collection.ArrayMap;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import com.google.android.gms.internal.firebase_auth_api.zzwk;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON text into nested ArrayMap maps and ArrayLists.
 */
public final class JsonParser {
    public static final Logger LOGGER = new Logger("JSONParser");

    /**
     * Parses the payload of an ID Token, providing access to the decoded claims within.
     *
     * <p>Note that this method does not verify the token's signature and the JWT's signature should
     * be validated for authenticity on a trusted backend server.
     *
     * @param token an ID token JWT.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseIdTokenPayload(String token) {
        Preconditions.checkNotEmpty(token);

        // A token such as a.b.c gives [a, b, c] and only index 1 is used; a token with no dot
        // gives one segment and returns an empty map below.
        List<String> segments = Splitter.on(CharMatcher.is('.')).splitToList(token);

        if (segments.size() < 2) {
            LOGGER.d("Invalid idToken", new Object[0]);
            return new HashMap<>();
        }

        try {
            String payload = segments.get(1);
            // Flag 11 decodes URL-safe, unpadded, single-line Base64, the form JWT segments use.
            final byte[] bytes = payload == null ? null : Base64.decode(payload, 11);
            Map<String, Object> claims = parseMap(new String(bytes, "UTF-8"));
            // parseMap returns null for empty text, so an empty payload still yields an empty map
            // rather than null.
            return claims == null ? new HashMap<>() : claims;
        } catch (UnsupportedEncodingException e) {
            LOGGER.e("Unable to decode token", e);
        }

        return new HashMap<>();
    }

    public static ArrayList<Object> toList(JSONArray array) throws JSONException {
        ArrayList<Object> res = new ArrayList<>();
        // Each nested array or object is converted by a recursive call, so deep nesting adds one
        // stack frame per level.
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            res.add(value);
        }
        return res;
    }

    public static ArrayMap parseMap(String payload) {
        // Null or empty text returns null instead of reaching the JSON parser.
        if (TextUtils.isEmpty(payload)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(payload);
            if (jsonObject != JSONObject.NULL) {
                return toMap(jsonObject);
            }
        } catch (Exception e) {
            Log.d("JSONParser", "Failed to parse JSONObject into Map.");
            // zzwk is thrown without a throws clause, so it is unchecked; it is not caught by the
            // encoding catch in parseIdTokenPayload and reaches that method's caller.
            throw new zzwk(e);
        }

        return null;
    }

    public static ArrayMap toMap(JSONObject jsonObject) throws JSONException {
        ArrayMap<String, Object> map = new ArrayMap<>();
        for (Iterator i = jsonObject.keys(); i.hasNext(); ) {
            String key = (String) i.next();
            // A JSON null comes back as JSONObject.NULL and is stored as that object, not as a
            // Java null.
            Object value = jsonObject.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }
}
