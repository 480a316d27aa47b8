/*
 * Singleton Supplier whose get() returns zzra.zzd() from the measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzra;

import java.util.List;

public final class SfmcClientSupplier implements Supplier {
    public static final SfmcClientSupplier INSTANCE = new SfmcClientSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize before the value is read.
        List list = FlagRegistry.flags;
        return zzra.zzd();
    }
}
