/*
 * Singleton Supplier whose get() returns zzpw.zzc() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzpw;

import java.util.List;

public final class AppInBackgroundParameterSupplier implements Supplier {
    public static final AppInBackgroundParameterSupplier INSTANCE = new AppInBackgroundParameterSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize before the value is read.
        List list = FlagRegistry.flags;
        return zzpw.zzc();
    }
}
