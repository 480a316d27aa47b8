package api.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.api.feature.ConnectionResult;

import safeparcel.SafeParcelReader;

/**
 * Builds a ResolveAccountResponse. Field ids 1 to 5 mirror its writeToParcel.
 */
public final class ResolveAccountResponseCreator
	implements Parcelable.Creator
{

	public ResolveAccountResponseCreator()
	{
	}

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int i = SafeParcelReader.readHeader(parcel);
		int j = 0;
		IBinder ibinder = null;
		ConnectionResult connectionresult = null;
		boolean flag = false;
		boolean flag1 = false;
		// Fields may arrive in any order. An absent one stays 0, null or false.
		while(parcel.dataPosition() < i) 
		{
			int k = parcel.readInt();
			// The low 16 bits are the field id. Unknown ids are skipped.
			switch((char) k)
			{
			default:
				SafeParcelReader.skipField(k, parcel);
				break;

			case 1:
				j = SafeParcelReader.readInt(k, parcel);
				break;

			case 2:
				// The binder is kept raw. It is wrapped as an AccountAccessor only when it is
				// compared.
				ibinder = SafeParcelReader.readBinder(k, parcel);
				break;

			case 3:
				connectionresult = SafeParcelReader.readParcelable(parcel, k, ConnectionResult.CREATOR);
				break;

			case 4:
				flag = SafeParcelReader.readBoolean(k, parcel);
				break;

			case 5:
				flag1 = SafeParcelReader.readBoolean(k, parcel);
				break;
			}
		}
		SafeParcelReader.checkEnd(i, parcel);
		return new ResolveAccountResponse(j, ibinder, connectionresult, flag, flag1);
	}

	@Override
	public final Object[] newArray(int i)
	{
		return new ResolveAccountResponse[i];
	}
}
