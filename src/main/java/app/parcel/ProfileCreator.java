/*
 * Reads a Profile from a Parcel: field 1 is the version, field 2 a typed list of ItemList groups
 * and field 3 the profile name. It hands all three to the Profile constructor, which builds the
 * nested maps.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProfileCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String profileName = null;
        int version = 0;
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The low 16 bits of the header are the field id. Unknown ids are skipped, so fields
            // added by a newer writer are tolerated.
            switch ((char) i) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, i);
                    break;
                case 2:
                    list = SafeParcelReader.createTypedList(parcel, i, ItemList.CREATOR);
                    break;
                case 3:
                    profileName = SafeParcelReader.createString(parcel, i);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end given in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Profile(version, profileName, list);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new Profile[size];
    }
}
