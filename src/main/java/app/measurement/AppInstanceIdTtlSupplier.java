/*
 * Singleton Supplier whose get() returns zzoj.zzt() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class AppInstanceIdTtlSupplier implements Supplier {
    public static final AppInstanceIdTtlSupplier INSTANCE = new AppInstanceIdTtlSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize first.
        List list = FlagRegistry.flags;
        return zzoj.zzt();
    }
}
