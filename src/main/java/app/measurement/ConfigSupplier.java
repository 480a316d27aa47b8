/*
 * Singleton Supplier whose get hands back whatever zzpe.zzd() returns on each call.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzpe;

import java.util.List;

public final class ConfigSupplier implements Supplier {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzpe.zzd();
    }
}
