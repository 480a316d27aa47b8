package app.pkginfo;

import android.content.Context;

/**
 * Helper singleton for {@link PackageHelper}.
 */
public final class PackageHelperSingleton {

    public static PackageHelperSingleton instance = new PackageHelperSingleton();

    /**
     * Instance of the {@link PackageHelper}.
     */
    public PackageHelper packageHelper = null;

    /**
     * Gets the shared {@link PackageHelper}, creating it on first use.
     */
    public static PackageHelper getPackageHelper(final Context context) {
        PackageHelperSingleton singleton = instance;
        PackageHelper helper;
        // Locking the singleton lets concurrent first calls create only one helper.
        synchronized (singleton) {
            if (singleton.packageHelper == null) {
                final Context target;
                // The application context is preferred so the long-lived helper does not keep a
                // shorter-lived context. The given context is used when that is null.
                if (context.getApplicationContext() != null) {
                    target = context.getApplicationContext();
                } else {
                    target = context;
                }
                singleton.packageHelper = new PackageHelper(target);
            }
            // Later calls ignore their context and get this first helper.
            helper = singleton.packageHelper;
        }
        return helper;
    }

}
