package app.measurement;

import com.google.android.gms.internal.measurement.zzoy;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class OyZzdFlagSupplier implements Supplier {
    public static final OyZzdFlagSupplier INSTANCE = new OyZzdFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzoy.zzd();
    }
}
