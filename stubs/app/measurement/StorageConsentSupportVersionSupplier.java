// Stand-in for one of the analytics library's flag suppliers (play-services-measurement 21.3.0):
// it reads its flag from the served library.
package app.measurement;

import com.google.android.gms.internal.measurement.zzom;

public final class StorageConsentSupportVersionSupplier implements Supplier {
    public static final StorageConsentSupportVersionSupplier INSTANCE = new StorageConsentSupportVersionSupplier();

    @Override
    public final Object get() {
        return (int) zzom.zzb();
    }
}
