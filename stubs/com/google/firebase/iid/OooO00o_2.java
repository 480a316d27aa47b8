// Stand-in for Firebase Instance ID's token store (not in this build; its names are those its
// callers use): the tokens live in preferences, each under a key made of the app's name, the
// authorized entity and the scope, as the token, the app version it was made for and its time.
package com.google.firebase.iid;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class OooO00o_2 {
    public SharedPreferences OooO00o;

    public static String OooO0O0(String appName, String authorizedEntity, String scope) {
        return appName + "|T|" + authorizedEntity + "|" + scope;
    }

    public static class OooO00o_3 {
        /** The stored form of a token, or null where it can't be written. */
        public static String OooO00o(long timestamp, String token, String appVersion) {
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appVersion", appVersion);
                json.put("timestamp", timestamp);
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
