/*
 * Defines a Binder callback that carries the names of invalidated tables between processes; Stub
 * is the abstract Binder base for the receiving side, while Proxy2 wraps a remote IBinder and
 * sends each call as a one-way transaction.
 */
package app.dispatch2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface{
    void onTablesInvalidated(String[] tables) throws RemoteException;

    static abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {
        public static final int FALLBACK;

        static {
            FALLBACK = 0;
        }

        public static final class Proxy2 implements MultiInstanceInvalidationCallback {
            public IBinder remote;

            public Proxy2(IBinder binder) {
                super();
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onTablesInvalidated(String[] tables) throws RemoteException {
                // The parcel comes from a shared pool and is recycled in the finally block, so it
                // goes back even when transact throws RemoteException.
                Parcel parcel = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    // The table array is written after the interface token, and the reading side
                    // must read them in that same order.
                    parcel.writeStringArray(tables);
                    // flag 1: one-way call
                    if(!this.remote.transact(1, parcel, null, 1)) {
                        int i = Stub.FALLBACK;
                    }
                } finally {
                    parcel.recycle();
                }
            }
        }

        public Stub() {
            super();
        }
    }
}
