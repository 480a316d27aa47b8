/*
 * Singleton Supplier whose get() returns zzoy.zzd() from the Google Play services measurement
 * library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzoy;

import java.util.List;

public final class RefreshEventCountFiltersTimestampSupplier implements Supplier {
    public static final RefreshEventCountFiltersTimestampSupplier INSTANCE = new RefreshEventCountFiltersTimestampSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize before the value is read.
        List list = FlagRegistry.flags;
        return zzoy.zzd();
    }
}
