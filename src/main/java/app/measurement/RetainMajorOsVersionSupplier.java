/*
 * Singleton Supplier whose get() returns zzql.zzc() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzql;

import java.util.List;

public final class RetainMajorOsVersionSupplier implements Supplier {
    public static final RetainMajorOsVersionSupplier INSTANCE = new RetainMajorOsVersionSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize first.
        List list = FlagRegistry.flags;
        return zzql.zzc();
    }
}
