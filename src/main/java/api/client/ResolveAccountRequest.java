/*
 * Parcelable request that names an account to resolve, along with a version, a session id and a
 * sign-in account. It writes four safe-parcel fields with ids 1 to 4, and
 * ResolveAccountRequestCreator reads them back by id.
 */
package api.client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolveAccountRequest extends AbstractSafeParcelable
{

	public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator();
	public final int version;
	public final Account account;
	public final int sessionId;
	public final GoogleSignInAccount signInAccount;

	public ResolveAccountRequest(int i, Account account1, int j, GoogleSignInAccount googlesigninaccount)
	{
		version = i;
		account = account1;
		sessionId = j;
		signInAccount = googlesigninaccount;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i)
	{
		// The header start is remembered so finishObjectHeader can fill in the object's total
		// length afterwards.
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, version);
		// Passing false means a null account or sign-in account is written as nothing, not as a
		// null marker, and reads back as the creator's default of null.
		SafeParcelWriter.writeParcelable(parcel, 2, account, i, false);
		SafeParcelWriter.writeInt(parcel, 3, sessionId);
		SafeParcelWriter.writeParcelable(parcel, 4, signInAccount, i, false);
		SafeParcelWriter.finishObjectHeader(parcel, start);
	}

}
