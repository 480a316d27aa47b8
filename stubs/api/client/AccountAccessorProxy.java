// Stand-in for the GMS account accessor's binder proxy (play-services-basement keeps its own
// private): the client side of a remote AccountAccessor, asking it for the account over the binder.
package api.client;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

public final class AccountAccessorProxy extends zza implements AccountAccessor {

    public AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public Account getAccount() throws RemoteException {
        Parcel reply = zzB(2, zza());
        Account account = reply.readInt() == 0 ? null : Account.CREATOR.createFromParcel(reply);
        reply.recycle();
        return account;
    }
}
