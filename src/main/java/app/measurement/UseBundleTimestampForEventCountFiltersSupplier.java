/*
 * A single shared Supplier instance whose get() returns the result of zzoy.zzf(), built like
 * UpdateWithAnalyticsFixSupplier.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzoy;

import java.util.List;

public final class UseBundleTimestampForEventCountFiltersSupplier implements Supplier {
    public static final UseBundleTimestampForEventCountFiltersSupplier INSTANCE = new UseBundleTimestampForEventCountFiltersSupplier();

    @Override
    public final Object get() {
        // As there, reading the field first initializes FlagRegistry before the value is fetched.
        List list = FlagRegistry.flags;
        return zzoy.zzf();
    }
}
