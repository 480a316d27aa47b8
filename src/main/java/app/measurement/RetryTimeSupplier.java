package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class RetryTimeSupplier implements Supplier {
    /**
     * Stateless; get() calls the flag accessor on every invocation.
     */
    public static final RetryTimeSupplier INSTANCE = new RetryTimeSupplier();

    @Override
    public final Object get() {
        // Reads the flag list so that it is initialized first.
        List list = FlagRegistry.flags;
        return zzoj.zzI();
    }
}
