/*
 * Singleton Supplier whose get() returns zzrg.zzc() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzrg;

import java.util.List;

public final class SyntheticDataMitigationSupplier implements Supplier {
    public static final SyntheticDataMitigationSupplier INSTANCE = new SyntheticDataMitigationSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize first.
        List list = FlagRegistry.flags;
        return zzrg.zzc();
    }
}
