package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class EmptyLongSupplier implements Supplier {
    /**
     * Stateless shared instance; get() calls zzoj.zzN() again on every call, with no caching.
     */
    public static final EmptyLongSupplier INSTANCE = new EmptyLongSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List list = FlagRegistry.flags;
        return zzoj.zzN();
    }
}
