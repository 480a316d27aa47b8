/*
 * Shared supplier that reads FlagRegistry.flags to force its class initialization, then returns
 * zzoj.zzF() narrowed to int and boxed.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class IntLimitSupplier implements Supplier {

    public static final IntLimitSupplier INSTANCE = new IntLimitSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return Integer.valueOf((int) zzoj.zzF());
    }
}
