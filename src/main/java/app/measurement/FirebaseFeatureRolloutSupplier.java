/*
 * Singleton Supplier whose get() returns zzos.zzd() from the Play services measurement library.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzos;

import java.util.List;

public final class FirebaseFeatureRolloutSupplier implements Supplier {
    public static final FirebaseFeatureRolloutSupplier INSTANCE = new FirebaseFeatureRolloutSupplier();

    @Override
    public final Object get() {
        // Reading this static field makes FlagRegistry initialize first.
        List list = FlagRegistry.flags;
        return zzos.zzd();
    }
}
