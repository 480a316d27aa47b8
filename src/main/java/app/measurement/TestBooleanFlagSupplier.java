package app.measurement;

import com.google.android.gms.internal.measurement.zzqc;

import java.util.List;

public final class TestBooleanFlagSupplier implements Supplier {
    /**
     * Stateless; get() calls the flag accessor on every invocation.
     */
    public static final TestBooleanFlagSupplier INSTANCE = new TestBooleanFlagSupplier();

    @Override
    public final Object get() {
        // Reads the flag list so that it is initialized first.
        List list = FlagRegistry.flags;
        return zzqc.zzg();
    }
}
