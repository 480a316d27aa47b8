package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class OjZzmFlagSupplier implements Supplier {
    public static final OjZzmFlagSupplier INSTANCE = new OjZzmFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzoj.zzM();
    }
}
