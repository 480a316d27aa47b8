/*
 * Singleton Supplier whose get() returns zzqr.zzd() from the measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzqr;

import java.util.List;

public final class ClientSessionIdSupplier implements Supplier {
    public static final ClientSessionIdSupplier INSTANCE = new ClientSessionIdSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize before the value is read.
        List list = FlagRegistry.flags;
        return zzqr.zzd();
    }
}
