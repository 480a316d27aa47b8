/*
 * Binder interface for three remote calls: setting an allowed flag, adding a work account by name,
 * and removing an Account, the last two also taking a WorkAccountCallback.
 */
package app.account.service;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/** 작업 계정 서비스 인터페이스 */
public interface WorkAccountService extends IInterface {

    void setAllowed(boolean allowed) throws RemoteException;

    void addWorkAccount(WorkAccountCallback callback, String name) throws RemoteException;

    void removeWorkAccount(WorkAccountCallback callback, Account account) throws RemoteException;
}
