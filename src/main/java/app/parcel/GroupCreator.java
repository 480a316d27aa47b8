package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcelsupport.ParcelReader;

/**
 * Reads an ItemList: field 1 version, 2 group name, 3 attributes; absent fields stay 0 or null and
 * unknown ones are skipped.
 */
public final class GroupCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        String groupName = null;
        int version = 0;
        final int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            switch ((char) i) {
                case 1:
                    version = ParcelReader.readInt(i, parcel);
                    break;
                case 2:
                    groupName = ParcelReader.readString(i, parcel);
                    break;
                case 3:
                    arrayList = ParcelReader.createTypedArrayList(parcel, i, Attribute.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(i, parcel);
                    break;
            }
        }
        // Confirms reading stopped exactly at the end the header recorded.
        ParcelReader.ensureAtEnd(end, parcel);
        return new ItemList(version, groupName, arrayList);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new ItemList[size];
    }
}
