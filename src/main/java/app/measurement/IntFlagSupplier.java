/*
 * Shared supplier that reads FlagRegistry.flags to force its class initialization, then returns
 * zzoj.zzh() narrowed to int and boxed.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class IntFlagSupplier implements Supplier {

    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return Integer.valueOf((int) zzoj.zzh());
    }
}
