/*
 * Reads ResolveAccountRequest objects from safe-parcel data, matching fields by id rather than by
 * position. Unknown ids are skipped. Missing fields leave the version and session id at 0 and both
 * accounts null.
 */
package api.client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolveAccountRequestCreator
	implements Parcelable.Creator
{

	public ResolveAccountRequestCreator()
	{
	}

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int i = SafeParcelReader.validateObjectHeader(parcel);
		Account account = null;
		GoogleSignInAccount googlesigninaccount = null;
		int j = 0;
		int k = 0;
		while(parcel.dataPosition() < i)
		{
			int l = parcel.readInt();
			// The field id is the low 16 bits of the header. For example, id 3 fills j, which is
			// passed on as the session id.
			switch((char) l)
			{
			default:
				SafeParcelReader.skipUnknownField(parcel, l);
				break;

			case 1:
				k = SafeParcelReader.readInt(parcel, l);
				break;

			case 2:
				account = SafeParcelReader.createParcelable(parcel, l, Account.CREATOR);
				break;

			case 3:
				j = SafeParcelReader.readInt(parcel, l);
				break;

			case 4:
				googlesigninaccount = SafeParcelReader.createParcelable(parcel, l, GoogleSignInAccount.CREATOR);
				break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, i);
		// k holds field 1 and becomes the version; j holds field 3, the session id.
		return new ResolveAccountRequest(k, account, j, googlesigninaccount);
	}

	@Override
	public final Object[] newArray(int i)
	{
		return new ResolveAccountRequest[i];
	}
}
