// Stand-in for one of the analytics library's flag suppliers (play-services-measurement 21.3.0):
// it reads its flag from the served library.
package app.measurement;

import com.google.android.gms.internal.measurement.zzrj;

public final class DisableFirebaseInstanceIdSupplier implements Supplier {
    public static final DisableFirebaseInstanceIdSupplier INSTANCE = new DisableFirebaseInstanceIdSupplier();

    @Override
    public final Object get() {
        return zzrj.zzd();
    }
}
