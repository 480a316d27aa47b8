/*
 * Singleton Supplier whose get() returns zzop.zze() from the measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzop;

import java.util.List;

public final class StoreSafelistSupplier implements Supplier {
    public static final StoreSafelistSupplier INSTANCE = new StoreSafelistSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize before the value is read.
        List list = FlagRegistry.flags;
        return zzop.zze();
    }
}
