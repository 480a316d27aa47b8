package appcheck.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.internal.OooOo_2;

import com.google.android.gms.common.internal.Preconditions;

import components.SignInManager;

/**
 * Holds the preference-backed token store for one named app.
 */
public final class TokenStorage {

    public static final OooOo_2 logger = new OooOo_2(TokenStorage.class.getSimpleName());

    public SignInManager<SharedPreferences> storage;

    public TokenStorage(Context context, String appName) {
        super();
        Preconditions.checkNotNull(context);
        Preconditions.checkNotEmpty(appName);
        // The file name embeds the app name, so each app gets its own store; an empty name is
        // rejected first.
        String format = String.format("com.google.firebase.appcheck.store.%s", appName);
        this.storage = new SignInManager<>(new SharedPreferencesSupplier(context, format, 0));
    }
}
