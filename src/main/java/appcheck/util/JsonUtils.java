/*
 * Converts JSON text into plain Java maps and lists and reads the payload part of dot-separated
 * tokens. decodeTokenPayload splits the token, decodes its second part from Base64 into UTF-8 text
 * and passes it to parseJsonToMap. parseJsonToMap builds the map through jsonObjectToMap and
 * jsonArrayToList, which call each other recursively for nested values. Parse errors in
 * parseJsonToMap are logged and return an empty map.
 */
package appcheck.util;

import androidx.collection.ArrayMap;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static Map<String, Object> parseJsonToMap(String str) {
        // Null or empty input returns null rather than an empty map, so callers must handle both.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject != JSONObject.NULL) {
                return jsonObjectToMap(jSONObject);
            }
            return null;
        } catch (Exception e) {
            String concat = "Failed to parse JSONObject into Map:\n".concat(String.valueOf(e));
            if (Log.isLoggable("FirebaseAppCheck", 3)) {
                Log.d("FirebaseAppCheck", concat);
            }
            return Collections.emptyMap();
        }
    }

    public static Map<String, Object> decodeTokenPayload(String jwt) {
        Preconditions.checkNotEmpty(jwt);
        // The -1 limit keeps trailing empty parts, so "a.b." splits into three parts.
        String[] split = jwt.split("\\.", -1);
        // A header part and a payload part are both required, so "abc" gives one part and an empty
        // map.
        if (split.length < 2) {
            Log.e("FirebaseAppCheck", "Invalid token (too few subsections)");
            return Collections.emptyMap();
        }
        String str = split[1];
        try {
            Map<String, Object> parseJsonToMap = parseJsonToMap(new String(Base64.decode(str, 11), "UTF-8"));
            // An empty payload, as in "a..c", decodes to empty text, makes parseJsonToMap return
            // null, and becomes an empty map here.
            return parseJsonToMap == null ? Collections.emptyMap() : parseJsonToMap;
        } catch (UnsupportedEncodingException e) {
            Log.e("FirebaseAppCheck", "Unable to decode token (charset unknown):\n".concat(String.valueOf(e)));
            return Collections.emptyMap();
        }
    }

    /**
     * Recurses into nested arrays and objects; unlike jsonObjectToMap, JSONObject.NULL elements
     * are kept as they are.
     */
    public static ArrayList jsonArrayToList(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            Object obj = jSONArray.get(i);
            if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = jsonObjectToMap((JSONObject) obj);
            }
            arrayList.add(obj);
        }
        return arrayList;
    }

    public static ArrayMap jsonObjectToMap(JSONObject jSONObject) throws JSONException {
        ArrayMap map = new ArrayMap<>();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            Object obj = jSONObject.get(next);
            if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = jsonObjectToMap((JSONObject) obj);
            } else if (obj.equals(JSONObject.NULL)) {
                obj = null;
            }
            map.put(next, obj);
        }
        return map;
    }
}
