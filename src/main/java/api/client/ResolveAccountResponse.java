/*
 * Parcelable reply to an account-resolution request. It carries an optional account-accessor
 * binder, a ConnectionResult and two flags, written as five safe-parcel fields and read back by
 * ResolveAccountResponseCreator. equals compares only the connection result and the accessors
 * derived from each binder. It ignores version and both flags, so replies differing only there are
 * equal. hashCode is not overridden here.
 */
package api.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolveAccountResponse extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
	public final int version;
	/**
	 * May be null; equals maps a null binder to a null accessor, so two null binders match.
	 */
	public final IBinder accountAccessorBinder;
	public final ConnectionResult connectionResult;
	public final boolean saveDefaultAccount;
	public final boolean fromCrossClientAuth;

	@Override
	public final boolean equals(Object obj)
	{
		if(obj == null)
		{
			return false;
		}
		if(this == obj)
		{
			return true;
		}
		if(!(obj instanceof ResolveAccountResponse))
		{
			return false;
		}
		ResolveAccountResponse otherResponse = (ResolveAccountResponse) obj;
		// This object's connectionResult is dereferenced here, so it must be non-null for equals
		// to work.
		if(connectionResult.equals(otherResponse.connectionResult))
		{
			IBinder b = accountAccessorBinder;
			AccountAccessor accountAccessor;
			if(b == null)
			{
				accountAccessor = null;
			}
			else
			{
				int AccountAccessorStub_DEFAULT_FLAGS = AccountAccessor.AccountAccessorStub.DEFAULT_FLAGS;
				// A binder local to this process yields its own AccountAccessor; a remote binder
				// gets a new proxy on each call to equals.
				IInterface iInterface = b.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
				if(iInterface instanceof AccountAccessor)
				{
					accountAccessor = (AccountAccessor) iInterface;
				}
				else
				{
					accountAccessor = new AccountAccessorProxy(b);
				}
			}
			b = otherResponse.accountAccessorBinder;
			AccountAccessor accountAccessor2;
			if(b == null)
			{
				accountAccessor2 = null;
			}
			else
			{
				int AccountAccessorStub_DEFAULT_FLAGS = AccountAccessor.AccountAccessorStub.DEFAULT_FLAGS;
				IInterface iInterface = b.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
				if(iInterface instanceof AccountAccessor)
				{
					accountAccessor2 = (AccountAccessor) iInterface;
				}
				else
				{
					accountAccessor2 = new AccountAccessorProxy(b);
				}
			}
			// Local accessors compare by their own equality. For remote binders, the outcome
			// depends on how AccountAccessorProxy defines equality, because both sides are freshly
			// built proxies.
			if(ObjectUtils.objectsEqual(accountAccessor, accountAccessor2))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i)
	{
		int p5 = SafeParcelWriter.beginObjectHeader(parcel);

		SafeParcelWriter.writeInt(parcel, 1, version);
		// A null binder, or a null connection result on the next line, is left out of the parcel
		// and reads back as null.
		SafeParcelWriter.writeIBinder(parcel, 2, accountAccessorBinder, false);
		SafeParcelWriter.writeParcelable(parcel, 3, connectionResult, i, false);
		SafeParcelWriter.writeBoolean(parcel, 4, saveDefaultAccount);
		SafeParcelWriter.writeBoolean(parcel, 5, fromCrossClientAuth);

		SafeParcelWriter.finishObjectHeader(parcel, p5);
	}

	public ResolveAccountResponse(int version, IBinder accountAccessorBinder, ConnectionResult connectionResult, boolean saveDefaultAccount, boolean fromCrossClientAuth)
	{
		this.version = version;
		this.accountAccessorBinder = accountAccessorBinder;
		this.connectionResult = connectionResult;
		this.saveDefaultAccount = saveDefaultAccount;
		this.fromCrossClientAuth = fromCrossClientAuth;
	}
}
