package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcelsupport.ParcelReader;

public final class StringIntMappingCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        ArrayList list = null;
        final int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            switch ((char) i) {
                case 1:
                    version = ParcelReader.readInt(i, parcel);
                    break;
                case 2:
                    // Field 2 must be present: StringIntMapping calls size() on this list, and it
                    // stays null otherwise.
                    list = ParcelReader.createTypedArrayList(parcel, i, MappingEntry.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(i, parcel);
                    break;
            }
        }
        // Confirms reading stopped exactly at the header's end.
        ParcelReader.ensureAtEnd(end, parcel);
        return new StringIntMapping(version, list);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new StringIntMapping[size];
    }
}
