/*
 * Reads one MappingEntry back from a Parcel, field by field, until the end recorded in its object
 * header.
 */
package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MappingEntryCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        String key = null;
        int value = 0;
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The low 16 bits of the header are the field id. Unknown ids are skipped, and any
            // absent field keeps its default: version 0, key null, value 0.
            switch ((char) i) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, i);
                    break;
                case 2:
                    key = SafeParcelReader.createString(parcel, i);
                    break;
                case 3:
                    value = SafeParcelReader.readInt(parcel, i);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the header's end, so a wrong length is caught
        // here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MappingEntry(version, key, value);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new MappingEntry[size];
    }
}
