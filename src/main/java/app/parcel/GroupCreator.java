/*
 * Reads an ItemList from a Parcel. Field 1 is the version, field 2 the group name and field 3 a
 * typed list of Attribute objects, each built through Attribute.CREATOR.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GroupCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        String groupName = null;
        int version = 0;
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The field id is the header's low 16 bits. Unknown ids are skipped, and absent fields
            // leave version at 0, the name null and the list null.
            switch ((char) i) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, i);
                    break;
                case 2:
                    groupName = SafeParcelReader.createString(parcel, i);
                    break;
                case 3:
                    arrayList = SafeParcelReader.createTypedList(parcel, i, Attribute.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Fails if the fields did not use up exactly the length given in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ItemList(version, groupName, arrayList);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new ItemList[size];
    }
}
