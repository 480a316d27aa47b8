package app.measurement;

import com.google.android.gms.internal.measurement.zzqi;

import java.util.List;

public final class EmptyBundleSupplier implements Supplier {
    /**
     * Stateless shared instance; get() calls zzqi.zzc() again on every call, with no caching.
     */
    public static final EmptyBundleSupplier INSTANCE = new EmptyBundleSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List list = FlagRegistry.flags;
        return zzqi.zzc();
    }
}
