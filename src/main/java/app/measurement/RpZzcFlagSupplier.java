package app.measurement;

import com.google.android.gms.internal.measurement.zzrp;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class RpZzcFlagSupplier implements Supplier {
    public static final RpZzcFlagSupplier INSTANCE = new RpZzcFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzrp.zzc();
    }
}
