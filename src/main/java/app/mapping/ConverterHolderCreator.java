package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import parcelsupport.ParcelReader;

public final class ConverterHolderCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        StringIntMapping mapping = null;
        final int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Field 1 is version, 2 a nested StringIntMapping; a missing field 2 leaves mapping
            // null, and unknown numbers are skipped.
            switch ((char) i) {
                case 1:
                    version = ParcelReader.readInt(i, parcel);
                    break;
                case 2:
                    mapping = ParcelReader.createParcelable(parcel, i, StringIntMapping.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(i, parcel);
                    break;
            }
        }
        // Confirms reading stopped exactly at the end the header recorded.
        ParcelReader.ensureAtEnd(end, parcel);
        return new ConverterHolder(version, mapping);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new ConverterHolder[size];
    }
}
