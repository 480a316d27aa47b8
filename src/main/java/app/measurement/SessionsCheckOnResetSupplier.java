/*
 * Singleton Supplier whose get() returns zzph.zzd() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzph;

import java.util.List;

public final class SessionsCheckOnResetSupplier implements Supplier {
    public static final SessionsCheckOnResetSupplier INSTANCE = new SessionsCheckOnResetSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize first.
        List list = FlagRegistry.flags;
        return zzph.zzd();
    }
}
