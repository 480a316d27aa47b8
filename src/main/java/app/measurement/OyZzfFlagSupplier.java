package app.measurement;

import com.google.android.gms.internal.measurement.zzoy;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class OyZzfFlagSupplier implements Supplier {
    public static final OyZzfFlagSupplier INSTANCE = new OyZzfFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzoy.zzf();
    }
}
