/*
 * Holds per-app shared preferences for stored tokens, opened lazily on first use.
 */
package appcheck.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.logging.Logger;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.components.Lazy;

public final class TokenStorage {

    public static final Logger logger = new Logger(TokenStorage.class.getSimpleName());

    public Lazy<SharedPreferences> storage;

    public TokenStorage(Context context, String appName) {
        super();
        Preconditions.checkNotNull(context);
        Preconditions.checkNotEmpty(appName);
        // Each app name gets its own preferences file, so apps named "a" and "b" never share
        // stored values.
        String format = String.format("com.google.firebase.appcheck.store.%s", appName);
        // The lambda captures context, so the preferences are read only when storage is first
        // resolved.
        this.storage = new Lazy<>(() -> context.getSharedPreferences(format, 0));
    }
}
