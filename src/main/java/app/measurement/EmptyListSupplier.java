package app.measurement;

import com.google.android.gms.internal.measurement.zzoy;

import java.util.List;

public final class EmptyListSupplier implements Supplier {
    /**
     * Stateless shared instance; get() calls zzoy.zze() again on every call, with no caching.
     */
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List list = FlagRegistry.flags;
        return zzoy.zze();
    }
}
