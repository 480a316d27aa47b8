package app.measurement;

import com.google.android.gms.internal.measurement.zzra;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class RaZzdFlagSupplier implements Supplier {
    public static final RaZzdFlagSupplier INSTANCE = new RaZzdFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzra.zzd();
    }
}
