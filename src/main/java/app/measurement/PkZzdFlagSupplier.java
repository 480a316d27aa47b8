package app.measurement;

import com.google.android.gms.internal.measurement.zzpk;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class PkZzdFlagSupplier implements Supplier {
    public static final PkZzdFlagSupplier INSTANCE = new PkZzdFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzpk.zzd();
    }
}
