package app.measurement;

import com.google.android.gms.internal.measurement.zzrg;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class RgZzcFlagSupplier implements Supplier {
    public static final RgZzcFlagSupplier INSTANCE = new RgZzcFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzrg.zzc();
    }
}
