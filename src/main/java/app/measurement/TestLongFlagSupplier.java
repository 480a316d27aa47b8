package app.measurement;

import com.google.android.gms.internal.measurement.zzqc;

import java.util.List;

public final class TestLongFlagSupplier implements Supplier {
    /**
     * Stateless; get() calls the flag accessor on every invocation.
     */
    public static final TestLongFlagSupplier INSTANCE = new TestLongFlagSupplier();

    @Override
    public final Object get() {
        // Reads the flag list so that it is initialized first.
        List list = FlagRegistry.flags;
        return zzqc.zzd();
    }
}
