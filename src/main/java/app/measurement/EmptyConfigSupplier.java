package app.measurement;

import com.google.android.gms.internal.measurement.zzqu;

import java.util.List;

public final class EmptyConfigSupplier implements Supplier {
    /**
     * Stateless shared instance; get() calls zzqu.zzg() again on every call, with no caching.
     */
    public static final EmptyConfigSupplier INSTANCE = new EmptyConfigSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List list = FlagRegistry.flags;
        return zzqu.zzg();
    }
}
