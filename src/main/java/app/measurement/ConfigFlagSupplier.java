/*
 * Shared stateless supplier that returns zzql.zzd() on every call, after reading
 * FlagRegistry.flags, which forces FlagRegistry's class initialization.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzql;

import java.util.List;

public final class ConfigFlagSupplier implements Supplier {

    public static final ConfigFlagSupplier INSTANCE = new ConfigFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzql.zzd();
    }
}
