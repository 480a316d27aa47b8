/*
 * Binder proxy for the remote IStatusCallback interface. The constructor ties the given IBinder to
 * that descriptor, and onResult writes one Status into a parcel and transacts it.
 */
package app.lifecycle;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class FormulaResult extends zaa implements StatusCallback {
    public FormulaResult(IBinder paramIBinder) {
        super(paramIBinder, "com.google.android.gms.common.api.internal.IStatusCallback");
    }

    /** Sends the status as one-way transaction 1, which StatusCallback.Stub reads. */
    @Override
    public final void onResult(Status status) throws RemoteException {
        Parcel data = zaa();
        zac.zad(data, status);
        zad(1, data);
    }
}
