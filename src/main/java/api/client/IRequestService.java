package api.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRequestService extends IInterface {
    /**
     * Binder call that throws RemoteException if the remote side fails.
     */
    void sendRequest(ConnectionHolder connection, GetServiceRequest request) throws RemoteException;
}
