/*
 * Singleton Supplier whose get() gives zzoj.zzD() cast to int.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class MaxPublicEventsPerDaySupplier implements Supplier {
    public static final MaxPublicEventsPerDaySupplier INSTANCE = new MaxPublicEventsPerDaySupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize first.
        List list = FlagRegistry.flags;
        // The int is boxed to an Integer to fit the Object return type.
        return (int) zzoj.zzD();
    }
}
