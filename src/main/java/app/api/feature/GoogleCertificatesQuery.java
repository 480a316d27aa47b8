/*
 * Carries a package name, a certificate and two key flags for a certificate check, written as a
 * safe parcel with fields 1 to 4. One constructor rebuilds the certificate from a binder received
 * over IPC, and the other takes a certificate object directly. writeToParcel sends the certificate
 * out as a binder in field 2, and GoogleCertificatesQueryCreator hands that binder to the first
 * constructor.
 */
package app.api.feature;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import api.client.CertData;
import api.client.CertDataProxy;
import api.client.CertDataStub;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GoogleCertificatesQuery extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleCertificatesQuery> CREATOR = new GoogleCertificatesQueryCreator();
    public final String packageName;
    /**
     * Null when the binder was absent, could not be unwrapped or threw RemoteException.
     */
    public final CertificateBase certificate;
    public final boolean allowTestKeys;
    public final boolean allowDebugBuilds;

    public GoogleCertificatesQuery(String packageName, IBinder certificateBinder, boolean allowTestKeys, boolean allowDebugBuilds) {
        CertificateBase cert = null;
        this.packageName = packageName;
        if (certificateBinder != null) {
            try {
                // reads a static field of the stub; the value itself is not used
                int unused = CertDataStub.INITIAL_VALUE;
                // In the same process this returns the CertData object itself; otherwise a proxy
                // forwards getCertificate across the binder.
                IInterface localInterface = certificateBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
                CertData certDataSource = localInterface instanceof CertData ? (CertData) localInterface : new CertDataProxy(certificateBinder);
                IObjectWrapper certData = certDataSource.getCertificate();
                // A null wrapper and a null unwrapped value both leave cert null and fall through
                // to the error log below.
                byte[] bytes = certData == null ? null : (byte[]) ObjectWrapper.unwrap(certData);
                if (bytes != null) {
                    cert = new Certificate(bytes);
                } else {
                    Log.e("GoogleCertificatesQuery", "Could not unwrap certificate");
                }
            } catch (RemoteException e) {
                Log.e("GoogleCertificatesQuery", "Could not unwrap certificate", e);
            }
        }
        this.certificate = cert;
        this.allowTestKeys = allowTestKeys;
        this.allowDebugBuilds = allowDebugBuilds;
    }

    public GoogleCertificatesQuery(String packageName, CertificateBase certificate, boolean allowTestKeys, boolean allowDebugBuilds) {
        this.packageName = packageName;
        this.certificate = certificate;
        this.allowTestKeys = allowTestKeys;
        this.allowDebugBuilds = allowDebugBuilds;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 4 must match the cases read by GoogleCertificatesQueryCreator.
        int begin = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.packageName, false);
        CertificateBase cert = this.certificate;
        // A missing certificate is only logged; the null is still passed on as field 2.
        if (cert == null) {
            Log.w("GoogleCertificatesQuery", "certificate binder is null");
            cert = null;
        }
        SafeParcelWriter.writeIBinder(dest, 2, cert, false);
        SafeParcelWriter.writeBoolean(dest, 3, this.allowTestKeys);
        SafeParcelWriter.writeBoolean(dest, 4, this.allowDebugBuilds);
        SafeParcelWriter.finishObjectHeader(dest, begin);
    }
}
