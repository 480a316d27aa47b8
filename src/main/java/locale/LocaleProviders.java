/*
 * Picks one LocaleProvider when the class is first initialised, based on the running Android API
 * level, and keeps it for the life of the process.
 */
package locale;

import compat.AppContext;

import android.os.Build;

public final class LocaleProviders {
    public static final LocaleProvider provider;

    static {
        if (Build.VERSION.SDK_INT >= 24) {
            provider = new ApiLocaleProvider();
        } else {
            provider = new AppContext();
        }
    }
}
