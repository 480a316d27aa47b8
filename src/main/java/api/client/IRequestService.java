/*
 * Binder interface that sends a GetServiceRequest to a remote service.
 */
package api.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IGmsCallbacks;

public interface IRequestService extends IInterface {
    /**
     * The remote side reports its outcome through the given IGmsCallbacks rather than through a
     * return value.
     */
    void sendRequest(IGmsCallbacks connection, GetServiceRequest request) throws RemoteException;
}
