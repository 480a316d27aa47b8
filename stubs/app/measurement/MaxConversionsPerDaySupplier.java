// Stand-in for one of the analytics library's flag suppliers (play-services-measurement 21.3.0):
// it reads its flag from the served library.
package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

public final class MaxConversionsPerDaySupplier implements Supplier {
    public static final MaxConversionsPerDaySupplier INSTANCE = new MaxConversionsPerDaySupplier();

    @Override
    public final Object get() {
        return (int) zzoj.zzz();
    }
}
