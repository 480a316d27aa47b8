/*
 * Singleton Supplier whose get() returns zzpk.zzd() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzpk;

import java.util.List;

public final class ClearGlobalParamsOnUninstallSupplier implements Supplier {
    public static final ClearGlobalParamsOnUninstallSupplier INSTANCE = new ClearGlobalParamsOnUninstallSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize before the value is read.
        List list = FlagRegistry.flags;
        return zzpk.zzd();
    }
}
