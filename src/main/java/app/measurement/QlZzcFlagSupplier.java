package app.measurement;

import com.google.android.gms.internal.measurement.zzql;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class QlZzcFlagSupplier implements Supplier {
    public static final QlZzcFlagSupplier INSTANCE = new QlZzcFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzql.zzc();
    }
}
