package app.auth;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import app.auth.model2.o0O000_2;

public final class AuthUtils {
    public static String userId = "";

    public static Map<String, Object> cache = new HashMap<>();

    /**
     * When no user is signed in, a fixed fallback id is returned instead of null.
     */
    public static String getUid() {

        o0O000_2 user = FirebaseAuth.getInstance().OooO0o;
        return user != null ? user.OoooO() : "10086";
    }

}
