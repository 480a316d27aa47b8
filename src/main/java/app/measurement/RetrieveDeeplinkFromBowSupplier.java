/*
 * Singleton Supplier whose get() returns zzrm.zzc() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzrm;

import java.util.List;

public final class RetrieveDeeplinkFromBowSupplier implements Supplier {
    public static final RetrieveDeeplinkFromBowSupplier INSTANCE = new RetrieveDeeplinkFromBowSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize first.
        List list = FlagRegistry.flags;
        return zzrm.zzc();
    }
}
