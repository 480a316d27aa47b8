package app.lifecycle;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

/**
 * A binder interface with the descriptor {@code com.google.android.gms.common.api.internal.IStatusCallback}
 * that delivers a Status.
 */
public interface StatusCallback extends IInterface {
    void onResult(Status status) throws RemoteException;

    /** Base class for an implementation of a StatusCallback. */
    abstract class Stub extends zab implements StatusCallback {
        /** Creates a StatusCallback bound to the IStatusCallback descriptor. */
        public Stub() {
            // This descriptor must match the one queried in asInterface and the one used by the
            // remote side.
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        /**
         * Casts an IBinder to a StatusCallback, wrapping it in a proxy if it is not local.
         *
         * @param binder An IBinder for casting.
         * @return A StatusCallback, or null if the binder is null.
         */
        public static StatusCallback asInterface(IBinder binder) {
            if (binder == null) return null;
            // In the same process this returns the local StatusCallback directly, so no proxy is
            // needed.
            IInterface interface_ = binder.queryLocalInterface(
                    "com.google.android.gms.common.api.internal.IStatusCallback");
            return interface_ instanceof StatusCallback
                    ? (StatusCallback) interface_
                    : new FormulaResult(binder);
        }

        /**
         * Handles an incoming transaction.
         *
         * @param binderCode The transaction code.
         * @param parcel1    The incoming data.
         * @param parcel2    The reply parcel.
         * @param parcelFlag The transaction flags.
         * @return Whether the transaction code was handled.
         * @throws RemoteException
         */
        @Override
        public final boolean zaa(int binderCode, Parcel parcel1, Parcel parcel2, int parcelFlag) throws RemoteException {
            // Only code 1 is handled here; any other code returns false.
            if (binderCode != 1) return false;

            // Transaction code 1 delivers a Status to onResult.
            Status status = (Status) zac.zaa(parcel1, Status.CREATOR);
            zac.zab(parcel1);
            onResult(status);
            return true;
        }
    }
}
