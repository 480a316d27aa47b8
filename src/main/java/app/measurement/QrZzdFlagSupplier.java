package app.measurement;

import com.google.android.gms.internal.measurement.zzqr;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class QrZzdFlagSupplier implements Supplier {
    public static final QrZzdFlagSupplier INSTANCE = new QrZzdFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzqr.zzd();
    }
}
