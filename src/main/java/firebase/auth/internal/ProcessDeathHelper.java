/*
 * Process-wide singleton tied to the SharedPreferences file
 * "com.google.firebase.auth.internal.ProcessDeathHelper". The static save methods write a failure
 * status or the app name there with synchronous commits. clear wipes the file and resets the
 * shared AuthCache's config task and timestamp.
 */
package firebase.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import app.time.ApiKeyConfig;

import com.google.android.gms.common.internal.Preconditions;

public final class ProcessDeathHelper {
    /**
     * Built eagerly at class load, so the constructor below runs once per class loader.
     */
    public static final ProcessDeathHelper INSTANCE = new ProcessDeathHelper();
    public final AuthBroadcastManager cache;
    public final AuthCache store;

    /**
     * Creates the AuthBroadcastManager singleton if it is missing, then keeps references to it and
     * to AuthCache.INSTANCE. Note that the cache field holds the broadcast manager and store holds
     * the AuthCache.
     */
    public ProcessDeathHelper() {
        AuthCache authCache = AuthCache.INSTANCE;
        if (AuthBroadcastManager.instance == null) {
            AuthBroadcastManager.instance = new AuthBroadcastManager();
        }
        AuthBroadcastManager instance = AuthBroadcastManager.instance;
        this.store = authCache;
        this.cache = instance;
    }

    /**
     * Clears every preference in the file, then drops the cached configTask and sets lastUpdated
     * to 0 so the next lookup cannot reuse the old configuration.
     */
    public final void clear(Context cacheContext) {
        AuthCache authCache = this.store;
        Preconditions.checkNotNull(cacheContext);
        AuthCache.clearPrefs(cacheContext.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0));
        authCache.configTask = null;
        authCache.lastUpdated = 0L;
    }

    /**
     * Records the status code, message and the current wall-clock time in milliseconds. commit
     * blocks until written, so the values survive if the process dies right after.
     */
    public static void saveFailureStatus(Context context, Status status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("statusCode", status.getStatusCode());
        edit.putString("statusMessage", status.getStatusMessage());
        edit.putLong("timestamp", System.currentTimeMillis());
        edit.commit();
    }

    public static void saveAppName(Context context, FirebaseAuth firebaseAuth) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(firebaseAuth);
        SharedPreferences.Editor edit = context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit();
        // The stored name is that of the auth instance's own app.
        ApiKeyConfig apiKeyConfig = firebaseAuth.OooO00o;
        // validate runs before the app name is read; the write is a synchronous commit.
        apiKeyConfig.validate();
        edit.putString("firebaseAppName", apiKeyConfig.name);
        edit.commit();
    }
}
