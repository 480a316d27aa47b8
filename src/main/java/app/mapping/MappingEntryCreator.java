package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import parcelsupport.ParcelReader;

public final class MappingEntryCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        String key = null;
        int value = 0;
        final int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Absent fields leave version 0, key null and value 0, so a missing value reads the
            // same as 0.
            switch ((char) i) {
                case 1:
                    version = ParcelReader.readInt(i, parcel);
                    break;
                case 2:
                    key = ParcelReader.readString(i, parcel);
                    break;
                case 3:
                    value = ParcelReader.readInt(i, parcel);
                    break;
                default:
                    ParcelReader.skipUnknownField(i, parcel);
                    break;
            }
        }
        // Confirms reading stopped exactly at the header's end.
        ParcelReader.ensureAtEnd(end, parcel);
        return new MappingEntry(version, key, value);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new MappingEntry[size];
    }
}
