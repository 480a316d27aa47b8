package app.user;

import java.util.HashMap;
import java.util.Map;

import app.auth.AuthUtils;

/**
 * The signed-in account as the backend knows it: its requests carry the user id as "phone".
 */
public final class UserSession {

    public static Map<String, String> requestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", AuthUtils.getUid());
        return params;
    }
}
