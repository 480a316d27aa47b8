/*
 * Client-side binder proxy: each method sends a numbered call through the inherited zzB helper and
 * reads one value from the reply Parcel.
 */
package api.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CertDataProxy extends zza implements CertData {
    public CertDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override // api.client.CertData
    public final int getVersion() throws RemoteException {
        // Code 2 matches the version branch of CertDataStub, which replies with one int.
        Parcel parcel = zzB(2, zza());
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override // api.client.CertData
    public final IObjectWrapper getCertificate() throws RemoteException {
        Parcel parcel = zzB(1, zza());
        // Code 1 replies with a strong binder, which is wrapped again as an IObjectWrapper.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }
}
