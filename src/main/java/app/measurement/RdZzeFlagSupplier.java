package app.measurement;

import com.google.android.gms.internal.measurement.zzrd;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class RdZzeFlagSupplier implements Supplier {
    public static final RdZzeFlagSupplier INSTANCE = new RdZzeFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzrd.zze();
    }
}
