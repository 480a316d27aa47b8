/*
 * Singleton Supplier whose get() returns zzrd.zze() from the measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzrd;

import java.util.List;

public final class SgtmServiceSupplier implements Supplier {
    public static final SgtmServiceSupplier INSTANCE = new SgtmServiceSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize before the value is read.
        List list = FlagRegistry.flags;
        return zzrd.zze();
    }
}
