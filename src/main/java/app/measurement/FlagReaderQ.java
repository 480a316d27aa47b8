package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class FlagReaderQ implements Supplier {
    /**
     * Stateless; get() calls the flag accessor on every invocation.
     */
    public static final FlagReaderQ INSTANCE = new FlagReaderQ();

    @Override
    public final Object get() {
        // Reads the flag list so that it is initialized first.
        List list = MeasurementFlags.ALL;
        return zzoj.zzq();
    }
}
