/*
 * Holds process-wide static state: a user id string, a shared mutable map, and a lookup of the
 * signed-in Firebase user's uid.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

public final class AuthUtils {
    public static String userId = "";

    public static Map<String, Object> cache = new HashMap<>();

    public static String getUid() {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With nobody signed in, a fixed fallback string is returned instead of null.
        return user != null ? user.getUid() : "10086";
    }

}
