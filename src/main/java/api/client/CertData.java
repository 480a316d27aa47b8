package api.client;

import android.os.IInterface;
import android.os.RemoteException;

import o00o00O0.oo000o_2;

/**
 * Transaction codes are 1 for getCertificate and 2 for getVersion.
 */
public interface CertData extends IInterface {
    int getVersion() throws RemoteException;

    oo000o_2 getCertificate() throws RemoteException;
}
