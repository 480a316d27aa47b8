/*
 * Carries the parameters of a service request through a parcel and normalizes null arrays and
 * extras to empty values at construction. For versions below 2, the constructor resolves the
 * account immediately by calling the supplied accessor binder. Newer versions keep the binder and
 * account exactly as passed. Serialization is handled by GetServiceRequestCreator.
 */
package api.client;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import app.api.feature.Feature;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class GetServiceRequest extends AbstractSafeParcelable
{

	/**
	 * Reads requests back from parcels; writeToParcel delegates to the same class for the write
	 * side.
	 */
	public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
	/**
	 * Shared empty arrays stand in for null, so the scope and feature fields are never null after
	 * construction.
	 */
	public static final Scope[] EMPTY_SCOPES = new Scope[0];
	public static final Feature[] EMPTY_FEATURES = new Feature[0];
	public final int version;
	public final int serviceId;
	public int apiLevel;
	public String packageName;
	public IBinder accountAccessor;
	public Scope scopes[];
	public Bundle extras;
	public Account account;
	public Feature features[];
	public Feature optionalFeatures[];
	public boolean useDefaultAccount;
	public int authFlags;
	public boolean hasAttribution;
	public String attributionTag;

	public GetServiceRequest(int version, int serviceId, int apiLevel, String packageName, IBinder accountAccessor, Scope[] scopes, Bundle extras, Account account, Feature[] features, Feature[] optionalFeatures, boolean useDefaultAccount, int authFlags, boolean hasAttribution, String attributionTag)
	{
		// Defaults are applied to the parameters themselves before they are assigned to the fields
		// at the end of the constructor.
		scopes = scopes == null ? EMPTY_SCOPES : scopes;
		extras = extras == null ? new Bundle() : extras;
		features = features == null ? EMPTY_FEATURES : features;
		optionalFeatures = optionalFeatures == null ? EMPTY_FEATURES : optionalFeatures;
		this.version = version;
		this.serviceId = serviceId;
		this.apiLevel = apiLevel;
		// Both branches store a string equal to the argument; only the instance differs when the
		// name matches the Play services package.
		if("com.google.android.gms".equals(packageName))
		{
			this.packageName = "com.google.android.gms";
		}
		else
		{
			this.packageName = packageName;
		}

		if(version < 2)
		{
			// Older requests carry no account; resolve it through the accessor binder.
			Account accessorAccount;
			if(accountAccessor == null)
			{
				accessorAccount = null;
			}
			else
			{
				int AccountAccessorStub_DEFAULT_FLAGS = AccountAccessor.AccountAccessorStub.DEFAULT_FLAGS;
				// A binder in the same process returns its local AccountAccessor directly;
				// otherwise calls go through an AccountAccessorProxy wrapped around the binder.
				IInterface iInterface = accountAccessor.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
				AccountAccessor accountAccessor2;
				if(iInterface instanceof AccountAccessor)
				{
					accountAccessor2 = (AccountAccessor) iInterface;
				}
				else
				{
					accountAccessor2 = new AccountAccessorProxy(accountAccessor);
				}
				int ServiceConstants_DEFAULT_FLAGS = SignInDefaults.TYPE_DEFAULT;
				if(accountAccessor2 == null)
				{
					accessorAccount = null;
				}
				else
				{
					// The caller's identity is cleared for the account lookup and restored in
					// finally, even when getAccount throws.
					long l = Binder.clearCallingIdentity();
					try
					{
						accessorAccount = accountAccessor2.getAccount();
					}
					catch(RemoteException remoteexception)
					{
						// A failing accessor leaves the account null instead of failing
						// construction.
						Log.w("AccountAccessor", "Remote account accessor probably died");
						accessorAccount = null;
					}
					finally
					{
						Binder.restoreCallingIdentity(l);
					}
				}
			}
			// On this path the accountAccessor field stays null; only the resolved account is
			// kept.
			this.account = accessorAccount;
		}
		else
		{
			this.accountAccessor = accountAccessor;
			this.account = account;
		}

		this.scopes = scopes;
		this.extras = extras;
		this.features = features;
		this.optionalFeatures = optionalFeatures;
		this.useDefaultAccount = useDefaultAccount;
		this.authFlags = authFlags;
		this.hasAttribution = hasAttribution;
		this.attributionTag = attributionTag;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i)
	{
		GetServiceRequestCreator.writeRequest(this, parcel, i);
	}

}
