/*
 * Client-side WorkAccountService over an IBinder. Each method takes a Parcel from zza, writes its
 * arguments in a fixed order and passes the parcel to zzc with its own code: 1 for setAllowed, 2
 * for addWorkAccount and 3 for removeWorkAccount.
 */
package app.account.service;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** IWorkAccountService 바인더 프록시 */
public final class WorkAccountServiceProxy extends com.google.android.gms.internal.auth.zza implements WorkAccountService {

    public WorkAccountServiceProxy(IBinder binder) {
        // This descriptor string must match the one WorkAccountServiceStub passes.
        super(binder, "com.google.android.gms.auth.account.IWorkAccountService");
    }

    @Override
    public final void setAllowed(boolean allowed) throws RemoteException {
        Parcel p = zza();
        com.google.android.gms.internal.auth.zzc.zzc(p, allowed);
        zzc(1, p);
    }

    @Override
    public final void addWorkAccount(WorkAccountCallback callback, String name) throws RemoteException {
        Parcel p = zza();
        // The callback goes in before the name; the codes and argument order must match what the
        // receiving side reads.
        com.google.android.gms.internal.auth.zzc.zze(p, callback);
        p.writeString(name);
        zzc(2, p);
    }

    @Override
    public final void removeWorkAccount(WorkAccountCallback callback, Account account) throws RemoteException {
        Parcel p = zza();
        com.google.android.gms.internal.auth.zzc.zze(p, callback);
        com.google.android.gms.internal.auth.zzc.zzd(p, account);
        zzc(3, p);
    }
}
