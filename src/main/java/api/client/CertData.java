/*
 * Binder interface with two calls, an int version and a wrapped certificate object.
 */
package api.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CertData extends IInterface {
    int getVersion() throws RemoteException;

    IObjectWrapper getCertificate() throws RemoteException;
}
