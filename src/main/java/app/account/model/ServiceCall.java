/*
 * Calls a service binder by method name with a stored argument Bundle and turns the reply into
 * either a null success result or an exception. A missing reply becomes an IOException, and a
 * false result becomes an AccountException.
 */
package app.account.model;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.auth.zze;

import java.io.IOException;

public final class ServiceCall implements ResultParser {
    public final String methodName;
    public final Bundle args;

    @Override
    public final Object parse(IBinder service) throws RemoteException, IOException, AccountException {
        Bundle result = zze.zzb(service).zzd(methodName, args);
        // A null reply means the service could not answer, so it is reported as an I/O failure
        // rather than an account error.
        if (result == null) {
            new Logger("Auth", "GoogleAuthUtil").w("Service call returned null.");
            throw new IOException("Service unavailable.");
        }

        String error = result.getString("Error");
        // Success is signalled only by the flag; the returned value is always null, so callers
        // learn the outcome from whether an exception is thrown.
        if (result.getBoolean("booleanResult")) return null;
        throw new AccountException(error);
    }

    /**
     * The parameters come in the order args, then methodName, the reverse of the field order.
     */
    public ServiceCall(Bundle args, String methodName) {
        this.methodName = methodName;
        this.args = args;
    }
}
