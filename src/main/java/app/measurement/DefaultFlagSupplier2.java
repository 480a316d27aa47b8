/*
 * Shared stateless supplier that returns zzpq.zzd() on every call, after reading
 * FlagRegistry.flags, which forces FlagRegistry's class initialization.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzpq;

import java.util.List;

public final class DefaultFlagSupplier2 implements Supplier {


    public static final DefaultFlagSupplier2 INSTANCE = new DefaultFlagSupplier2();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzpq.zzd();
    }
}
