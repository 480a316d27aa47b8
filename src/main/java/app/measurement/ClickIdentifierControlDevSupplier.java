/*
 * Singleton Supplier whose get() returns zzod.zzc() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzod;

import java.util.List;

public final class ClickIdentifierControlDevSupplier implements Supplier {
    public static final ClickIdentifierControlDevSupplier INSTANCE = new ClickIdentifierControlDevSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize before the value is read.
        List list = FlagRegistry.flags;
        return zzod.zzc();
    }
}
