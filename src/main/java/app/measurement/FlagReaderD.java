package app.measurement;

import com.google.android.gms.internal.measurement.zzqc;

import java.util.List;

public final class FlagReaderD implements Supplier {
    /**
     * Stateless; get() calls the flag accessor on every invocation.
     */
    public static final FlagReaderD INSTANCE = new FlagReaderD();

    @Override
    public final Object get() {
        // Reads the flag list so that it is initialized first.
        List list = MeasurementFlags.ALL;
        return zzqc.zzd();
    }
}
