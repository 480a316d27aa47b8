package app.display;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritaria.base.BaseApp;

/**
 * The app's own preferences (the "jalnovia" file that MyApp opens at start): flags such as the
 * first start, kept across starts.
 */
public final class AppSettings {
    public static AppSettings instance;

    public final SharedPreferences prefs;

    public AppSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(BaseApp.sCtx.getSharedPreferences("jalnovia", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
