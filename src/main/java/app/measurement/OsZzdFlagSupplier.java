package app.measurement;

import com.google.android.gms.internal.measurement.zzos;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class OsZzdFlagSupplier implements Supplier {
    public static final OsZzdFlagSupplier INSTANCE = new OsZzdFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzos.zzd();
    }
}
