/*
 * Binder interface with two callbacks, zzb taking an Account and zzc taking a boolean; either may
 * throw RemoteException.
 */
package app.account.service;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/** 작업 계정 서비스 결과 콜백 */
public interface WorkAccountCallback extends IInterface {

    void zzb(Account account) throws RemoteException;

    void zzc(boolean value) throws RemoteException;
}
