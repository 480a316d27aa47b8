package app.user;

import java.util.HashMap;
import java.util.Map;

import app.auth.AuthUtils;

/**
 * The signed-in user's parameters for the backend's account requests.
 */
public final class UserSession {
    /**
     * The user id goes in the "phone" field, as in the account's other requests.
     */
    public static Map<String, String> requestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", AuthUtils.getUid());
        return params;
    }
}
