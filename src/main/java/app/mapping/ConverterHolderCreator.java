/*
 * Rebuilds a ConverterHolder from a Parcel written by ConverterHolder.writeToParcel. It reads
 * field headers until the end recorded in the object header and picks a branch by field id.
 */
package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConverterHolderCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        StringIntMapping mapping = null;
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The cast keeps the low 16 bits of the header int, which hold the field id. Ids other
            // than 1 and 2 are skipped, so an absent field leaves version at 0 or mapping null.
            switch ((char) i) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, i);
                    break;
                case 2:
                    mapping = SafeParcelReader.createParcelable(parcel, i, StringIntMapping.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConverterHolder(version, mapping);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new ConverterHolder[size];
    }
}
