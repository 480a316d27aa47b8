/*
 * Singleton Supplier whose get() returns zzog.zzc() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzog;

import java.util.List;

public final class ClickIdentifierControlSupplier implements Supplier {
    public static final ClickIdentifierControlSupplier INSTANCE = new ClickIdentifierControlSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize first.
        List list = FlagRegistry.flags;
        return zzog.zzc();
    }
}
