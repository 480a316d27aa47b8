/*
 * Rebuilds a ProviderUserInfo from a SafeParcel-encoded Parcel, reading tagged fields up to the
 * object's end position and skipping unknown ids. Fields ids 3 and 5 are not passed in id order.
 * Field 5 becomes the third constructor argument and field 3 the fifth, so a change to either side
 * must keep this mapping.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        // Absent fields stay null, and field 7 defaults to false.
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id. For example, header 0x00100007
            // selects case 7, the boolean.
            switch ((char) header) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    str6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    str7 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reads did not finish exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ProviderUserInfo(str, str2, str3, str4, str5, str6, z, str7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProviderUserInfo[i];
    }
}
