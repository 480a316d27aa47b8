/*
 * Checks whether the installed Play Store is new enough for Install Referrer by comparing its
 * versionCode with a fixed threshold. It returns false when no package helper is available or the
 * lookup throws.
 */
package app.measurement;

import android.content.pm.PackageInfo;

import app.pkginfo.PackageHelper;
import app.pkginfo.PackageHelperSingleton;

public final class PlayStoreChecker {
    public final MeasurementContext app;

    public PlayStoreChecker(EventCallback callback) {
        this.app = callback.app;
    }
    public final boolean isPlayStoreCompatible() {
        try {
            PackageHelper packageHelper = PackageHelperSingleton.getPackageHelper(this.app.context);
            if (packageHelper == null) {
                this.app.getLogger().info.logMessage("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            PackageInfo packageInfo = packageHelper.getPackageInfo(128, "com.android.vending");
            // A versionCode of exactly 80837300 passes, while 80837299 fails.
            return packageInfo.versionCode >= 80837300;
        } catch (Exception e) {
            this.app.getLogger().info.logOne(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
}
