package app.measurement;

import com.google.android.gms.internal.measurement.zzpq;

import java.util.List;

public final class EmptyPayloadSupplier implements Supplier {
    /**
     * Stateless shared instance; get() calls zzpq.zze() again on every call, with no caching.
     */
    public static final EmptyPayloadSupplier INSTANCE = new EmptyPayloadSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List list = FlagRegistry.flags;
        return zzpq.zze();
    }
}
