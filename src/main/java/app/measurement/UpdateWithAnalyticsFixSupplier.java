/*
 * A single shared Supplier instance whose get() returns the result of zzrp.zzc().
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzrp;

import java.util.List;

public final class UpdateWithAnalyticsFixSupplier implements Supplier {
    public static final UpdateWithAnalyticsFixSupplier INSTANCE = new UpdateWithAnalyticsFixSupplier();

    @Override
    public final Object get() {
        // Reading this static field first makes sure FlagRegistry is initialized.
        List list = FlagRegistry.flags;
        return zzrp.zzc();
    }
}
