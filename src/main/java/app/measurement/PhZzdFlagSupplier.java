package app.measurement;

import com.google.android.gms.internal.measurement.zzph;

import java.util.List;

/**
 * Shared stateless instance; each get call reads the flag value anew.
 */
public final class PhZzdFlagSupplier implements Supplier {
    public static final PhZzdFlagSupplier INSTANCE = new PhZzdFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzph.zzd();
    }
}
