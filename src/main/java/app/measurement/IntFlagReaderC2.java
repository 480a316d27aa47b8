package app.measurement;

import com.google.android.gms.internal.measurement.zzqc;

import java.util.List;

public final class IntFlagReaderC2 implements Supplier {
    /**
     * Stateless; get() calls the flag accessor on every invocation.
     */
    public static final IntFlagReaderC2 INSTANCE = new IntFlagReaderC2();

    @Override
    public final Object get() {
        // Reads the flag list so that it is initialized first.
        List list = MeasurementFlags.ALL;
        // Narrows the flag's numeric value to int before boxing.
        return (int) zzqc.zzc();
    }
}
