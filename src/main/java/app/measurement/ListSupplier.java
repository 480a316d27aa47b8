package app.measurement;

import com.google.android.gms.internal.measurement.zzpt;

import java.util.List;

public final class ListSupplier implements Supplier {
    public static final ListSupplier INSTANCE = new ListSupplier();

    @Override
    public final Object get() {
        // reads the flag registry before asking for the value
        List list = FlagRegistry.flags;
        // Nothing is cached; every get() asks zzpt.zzc() afresh.
        return zzpt.zzc();
    }
}
