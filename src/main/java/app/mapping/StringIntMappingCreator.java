/*
 * Reads a StringIntMapping from a Parcel. Field 1 gives the version and field 2 a list of
 * MappingEntry objects, which the StringIntMapping constructor spreads into its two lookup maps.
 */
package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringIntMappingCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        ArrayList list = null;
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The field id sits in the header's low 16 bits. Other ids are skipped, so added
            // fields do not stop the read.
            switch ((char) i) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, i);
                    break;
                case 2:
                    list = SafeParcelReader.createTypedList(parcel, i, MappingEntry.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringIntMapping(version, list);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new StringIntMapping[size];
    }
}
