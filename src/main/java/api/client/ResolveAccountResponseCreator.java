/*
 * Rebuilds ResolveAccountResponse objects from safe-parcel data by looping over tagged fields
 * until the header's end offset. Field ids 1 to 5 map to the version, accessor binder, connection
 * result and the two flags. Other ids are skipped, and absent fields default to 0, null or false.
 */
package api.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolveAccountResponseCreator
	implements Parcelable.Creator
{

	public ResolveAccountResponseCreator()
	{
	}

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int i = SafeParcelReader.validateObjectHeader(parcel);
		int j = 0;
		IBinder ibinder = null;
		ConnectionResult connectionresult = null;
		boolean flag = false;
		boolean flag1 = false;
		while(parcel.dataPosition() < i) 
		{
			int k = parcel.readInt();
			// The char cast keeps the low 16 bits of the field header as the field id; the full
			// header is still passed to each reader.
			switch((char) k)
			{
			default:
				SafeParcelReader.skipUnknownField(parcel, k);
				break;

			case 1:
				j = SafeParcelReader.readInt(parcel, k);
				break;

			case 2:
				ibinder = SafeParcelReader.readIBinder(parcel, k);
				break;

			case 3:
				connectionresult = SafeParcelReader.createParcelable(parcel, k, ConnectionResult.CREATOR);
				break;

			case 4:
				flag = SafeParcelReader.readBoolean(parcel, k);
				break;

			case 5:
				flag1 = SafeParcelReader.readBoolean(parcel, k);
				break;
			}
		}
		// Fails unless the read position lands exactly on the object's end offset.
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new ResolveAccountResponse(j, ibinder, connectionresult, flag, flag1);
	}

	@Override
	public final Object[] newArray(int i)
	{
		return new ResolveAccountResponse[i];
	}
}
