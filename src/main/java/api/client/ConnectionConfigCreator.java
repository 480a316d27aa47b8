/*
 * Rebuilds SettingsOptions objects from safe-parcel data by reading tagged fields until the end
 * offset given in the header. Unknown field ids are skipped. Absent fields keep their defaults of
 * 0 or false.
 */
package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionConfigCreator
	implements Parcelable.Creator
{

	public ConnectionConfigCreator()
	{
	}

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int i = SafeParcelReader.validateObjectHeader(parcel);
		boolean flag = false;
		boolean flag1 = false;
		int j = 0;
		int k = 0;
		int l = 0;
		while(parcel.dataPosition() < i)
		{
			int i1 = parcel.readInt();
			// The char cast keeps the low 16 bits of the field header as the field id. For
			// example, id 4 fills j, which becomes the second constructor argument.
			switch((char) i1)
			{
			default:
				SafeParcelReader.skipUnknownField(parcel, i1);
				break;

			case 1: // '\001'
				l = SafeParcelReader.readInt(parcel, i1);
				break;

			case 2: // '\002'
				flag = SafeParcelReader.readBoolean(parcel, i1);
				break;

			case 3: // '\003'
				flag1 = SafeParcelReader.readBoolean(parcel, i1);
				break;

			case 4: // '\004'
				j = SafeParcelReader.readInt(parcel, i1);
				break;

			case 5: // '\005'
				k = SafeParcelReader.readInt(parcel, i1);
				break;
			}
		}
		// Fails unless the read position lands exactly on the end offset from the header.
		SafeParcelReader.ensureAtEnd(parcel, i);
		// Constructor order differs from field-id order: field 1 comes first and the two boolean
		// fields (ids 2 and 3) come last.
		return new SettingsOptions(l, j, k, flag, flag1);
	}

	@Override
	public final Object[] newArray(int i)
	{
		return new SettingsOptions[i];
	}
}
