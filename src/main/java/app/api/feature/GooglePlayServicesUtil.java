/*
 * Static helpers that report on the Google Play services package. ensureAvailable asks
 * AvailabilityResolver for a status code and turns any non-zero code into an exception.
 * isGooglePlayServicesPresent checks the package's signature on its first call and caches the
 * outcome in the static flags. isGooglePlayServicesInstalling looks for a pending installer
 * session for the package, then for an enabled application entry.
 */
package app.api.feature;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.pkginfo.PackageHelperSingleton;

public class GooglePlayServicesUtil {
    public static final AtomicBoolean sPermissionChecked = new AtomicBoolean();
    public static final AtomicBoolean sHasWarned = new AtomicBoolean();
    public static boolean hasCheckedGooglePlay = false;
    public static boolean isGooglePlayValid = false;

    @Deprecated
    public static void ensureAvailable(Context context, int i) throws ServiceNotAvailableException, ResolutionRequiredException {
        AvailabilityResolver availabilityResolver = AvailabilityResolver.INSTANCE;
        int iCheckAvailability = availabilityResolver.checkAvailability(context, i);
        // Zero means available; any other code throws, with the resolution intent when one exists
        // and with only the code otherwise.
        if (iCheckAvailability != 0) {
            Intent errorResolutionIntent = availabilityResolver.getErrorResolutionIntent(context, iCheckAvailability, "e");
            Log.e("GooglePlayServicesUtil", "GooglePlayServices not available due to error " + iCheckAvailability);
            if (errorResolutionIntent != null) {
                throw new ServiceNotAvailableException(iCheckAvailability, errorResolutionIntent);
            }
            throw new ResolutionRequiredException(iCheckAvailability);
        }
    }

    public static boolean isGooglePlayServicesPresent(Context context) {
        // The lookup runs only on the first call; later calls reuse isGooglePlayValid.
        if (!hasCheckedGooglePlay) {
            try {
                PackageInfo packageInfo = PackageHelperSingleton.getPackageHelper(context).getPackageInfo2(64, "com.google.android.gms");
                RegisterModel.initialize(context);
                // Valid only when package info exists, isValidSignature returns false with the
                // flag false, and it returns true with the flag true.
                boolean z = packageInfo != null && !RegisterModel.isValidSignature(packageInfo, false) && RegisterModel.isValidSignature(packageInfo, true);
                isGooglePlayValid = z;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("GooglePlayServicesUtil", "Cannot find Google Play services package name.", e);
            } finally {
                // Set in finally, so a missing package is cached too: isGooglePlayValid stays
                // false and the lookup is not retried.
                hasCheckedGooglePlay = true;
            }
        }
        // On builds whose type is not user, such as eng or userdebug, this returns true whatever
        // the check found.
        return isGooglePlayValid || !"user".equals(Build.TYPE);
    }

    public static boolean isGooglePlayServicesInstalling(Context context) {
        List<PackageInstaller.SessionInfo> allSessions;
        try {
            // Any failure while listing installer sessions counts as not installing.
            allSessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        } catch (Exception unused) {
            return false;
        }
        for (PackageInstaller.SessionInfo sessionInfo : allSessions) {
            if ("com.google.android.gms".equals(sessionInfo.getAppPackageName())) {
                return true;
            }
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // With no matching session, the result is the installed application's enabled flag; a
            // missing package gives false.
            return packageManager.getApplicationInfo("com.google.android.gms", 8192).enabled;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }
}
