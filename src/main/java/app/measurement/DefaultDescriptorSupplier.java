package app.measurement;

import com.google.android.gms.internal.measurement.zzqo;

import java.util.List;

public final class DefaultDescriptorSupplier implements Supplier {
    /**
     * Stateless shared instance; get() calls zzqo.zzd() again on every call, with no caching.
     */
    public static final DefaultDescriptorSupplier INSTANCE = new DefaultDescriptorSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List list = FlagRegistry.flags;
        return zzqo.zzd();
    }
}
