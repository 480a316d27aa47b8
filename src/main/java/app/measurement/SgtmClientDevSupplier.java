/*
 * Singleton Supplier whose get() returns zzrd.zzd() from the measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzrd;

import java.util.List;

public final class SgtmClientDevSupplier implements Supplier {
    public static final SgtmClientDevSupplier INSTANCE = new SgtmClientDevSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize before the value is read.
        List list = FlagRegistry.flags;
        return zzrd.zzd();
    }
}
