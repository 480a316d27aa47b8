package app.measurement;

import com.google.android.gms.internal.measurement.zzqc;

import java.util.List;

public final class TestStringFlagSupplier implements Supplier {
    /**
     * Stateless; get() calls the flag accessor on every invocation.
     */
    public static final TestStringFlagSupplier INSTANCE = new TestStringFlagSupplier();

    @Override
    public final Object get() {
        // Reads the flag list so that it is initialized first.
        List list = FlagRegistry.flags;
        return zzqc.zzf();
    }
}
