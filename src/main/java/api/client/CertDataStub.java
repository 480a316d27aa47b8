/*
 * Server-side binder dispatcher for the certificate-data interface, answering the same two call
 * codes the proxy sends.
 */
package api.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

import app.api.feature.CertificateBase;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class CertDataStub extends zzb implements CertData {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Code 1 returns the certificate wrapper and code 2 returns the int hash field as the
        // version, matching what CertDataProxy reads.
        if (code == 1) {
            // Both branches cast this to CertificateBase, so any other subclass fails with
            // ClassCastException.
            IObjectWrapper certificate = ((CertificateBase) this).getCertificate();
            // Standard Binder reply layout: the exception status goes first, then the value.
            reply.writeNoException();
            zzc.zzf(reply, certificate);
            return true;
        } else if (code != 2) {
            // Codes other than 1 and 2 return false, reporting the call as not handled.
            return false;
        } else {
            int version = ((CertificateBase) this).hash;
            reply.writeNoException();
            reply.writeInt(version);
            return true;
        }
    }

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }
}
