package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class DefaultFlagSupplier implements Supplier {
    /**
     * Stateless shared instance; get() calls zzoj.zzu() again on every call, with no caching.
     */
    public static final DefaultFlagSupplier INSTANCE = new DefaultFlagSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List list = FlagRegistry.flags;
        return zzoj.zzu();
    }
}
