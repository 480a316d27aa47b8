package app.measurement;

import com.google.android.gms.internal.measurement.zzop;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class OpZzeFlagSupplier implements Supplier {
    public static final OpZzeFlagSupplier INSTANCE = new OpZzeFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzop.zze();
    }
}
