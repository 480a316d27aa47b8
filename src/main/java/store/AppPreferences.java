package store;

import app.excel.PrefsHelper;

/**
 * Keeps the billing server's answer to the last purchase it verified.
 */
public final class AppPreferences {
    public static void saveBillingValue(String value) {
        PrefsHelper.preferences.edit().putString("BILLING_VALUE", value).apply();
    }
}
