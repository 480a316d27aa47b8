package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class FilterResultMaxCountSupplier implements Supplier {
    /**
     * Stateless; get() calls the flag accessor on every invocation.
     */
    public static final FilterResultMaxCountSupplier INSTANCE = new FilterResultMaxCountSupplier();

    @Override
    public final Object get() {
        // Reads the flag list so that it is initialized first.
        List list = FlagRegistry.flags;
        // Narrows the flag's numeric value to int before boxing.
        return (int) zzoj.zzj();
    }
}
