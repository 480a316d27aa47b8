/*
 * Binder interface whose only call cancels pending remote work.
 */
package api.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICancellable extends IInterface {
    /**
     * Throws RemoteException when the binder call cannot reach the other process.
     */
    void cancel() throws RemoteException;
}
