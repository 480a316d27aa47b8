// Stand-in for one of the analytics library's flag suppliers (play-services-measurement 21.3.0):
// it reads its flag from the served library.
package app.measurement;

import com.google.android.gms.internal.measurement.zzpn;

public final class GmscoreFeatureTrackingSupplier implements Supplier {
    public static final GmscoreFeatureTrackingSupplier INSTANCE = new GmscoreFeatureTrackingSupplier();

    @Override
    public final Object get() {
        return zzpn.zzd();
    }
}
