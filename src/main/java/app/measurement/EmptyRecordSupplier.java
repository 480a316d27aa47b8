package app.measurement;

import com.google.android.gms.internal.measurement.zzra;

import java.util.List;

public final class EmptyRecordSupplier implements Supplier {
    /**
     * Stateless shared instance; get() calls zzra.zze() again on every call, with no caching.
     */
    public static final EmptyRecordSupplier INSTANCE = new EmptyRecordSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List list = FlagRegistry.flags;
        return zzra.zze();
    }
}
