package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

public final class MinIntSupplier implements Supplier {
    public static final MinIntSupplier INSTANCE = new MinIntSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialized first.
        List list = FlagRegistry.flags;
        // After the int cast the result is boxed as Integer, so callers must unbox it as Integer.
        return (int) zzoj.zzx();
    }
}
