/*
 * Defines a binder interface that returns an Account, with the inherited zzb method routed to
 * getAccount. It also provides an abstract stub base bound to the IAccountAccessor descriptor.
 */
package api.client;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.internal.common.zzb;

public interface AccountAccessor extends IAccountAccessor
{
	Account getAccount() throws RemoteException;

	/**
	 * The served interface's name for getAccount.
	 */
	@Override
	default Account zzb() throws RemoteException
	{
		return getAccount();
	}

	/**
	 * This descriptor is the same string that GetServiceRequest and ResolveAccountResponse pass to
	 * queryLocalInterface when they look for a local accessor.
	 */
	public static abstract class AccountAccessorStub
		extends zzb implements AccountAccessor
	{
		public static final int DEFAULT_FLAGS;

		static
		{
			DEFAULT_FLAGS = 0;
		}

		protected AccountAccessorStub()
		{
			super("com.google.android.gms.common.internal.IAccountAccessor");
		}
	}

}
