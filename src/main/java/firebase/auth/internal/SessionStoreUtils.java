/*
 * Helpers for the per-key SharedPreferences files used by the browser sign-in session store, one
 * file per key.
 */
package firebase.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionStoreUtils {
    public static final SessionStoreUtils INSTANCE = new SessionStoreUtils();

    public static final SharedPreferences getSessionPreferences(Context context, String str) {
        // For key "abc", the file name is
        // "com.google.firebase.auth.internal.browserSignInSessionStore.abc", so different keys
        // never share entries.
        String format = String.format("com.google.firebase.auth.internal.browserSignInSessionStore.%s", str);
        SharedPreferences sharedPreferences = context.getSharedPreferences(format, 0);
        return sharedPreferences;
    }

    /**
     * Removes every key in one edit. apply writes in the background, so the removals are visible
     * in memory at once but may not yet be on disk.
     */
    public static void clearAll(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        for (String str : sharedPreferences.getAll().keySet()) {
            edit.remove(str);
        }
        edit.apply();
    }
}
