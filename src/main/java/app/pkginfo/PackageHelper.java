/*
 * Wraps a Context to query the PackageManager and to decide whether the process calling into the
 * current Binder transaction is an instant app.
 */
package app.pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

public final class PackageHelper {

    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Takes flags before the package name, the reverse of the PackageManager call it forwards to.
     */
    public final ApplicationInfo getApplicationInfo2(final int flags, final String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo2(final int flags, final String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // When the caller is this same process, the answer is this app's own instant-app status.
        if (Binder.getCallingUid() == android.os.Process.myUid())
            return InstantApps.isInstantApp(context);

        if (PlatformVersion.isAtLeastO()) {
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());

            // No package name is found for an unknown uid; that case, and any platform older than
            // O, yields false.
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            }
        }

        return false;
    }
}
