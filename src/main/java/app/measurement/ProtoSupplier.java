/*
 * Shared stateless supplier whose get returns the result of zzop.zzd() on each call.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzop;

import java.util.List;

public final class ProtoSupplier implements Supplier {
    public static final ProtoSupplier INSTANCE = new ProtoSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzop.zzd();
    }
}
