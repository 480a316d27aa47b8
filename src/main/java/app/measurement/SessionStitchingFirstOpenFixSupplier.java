/*
 * Singleton Supplier whose get() returns zzqu.zze() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzqu;

import java.util.List;

public final class SessionStitchingFirstOpenFixSupplier implements Supplier {
    public static final SessionStitchingFirstOpenFixSupplier INSTANCE = new SessionStitchingFirstOpenFixSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize before the value is read.
        List list = FlagRegistry.flags;
        return zzqu.zze();
    }
}
