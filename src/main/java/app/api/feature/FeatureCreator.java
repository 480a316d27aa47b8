package app.api.feature;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        String str = null;
        // Stays -1 when field 3 is absent, so Feature falls back to the int version.
        long j = -1;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // Ids match Feature.writeToParcel: 1 name, 2 int version, 3 long version; other ids
            // are skipped.
            if (c == 1) {
                str = SafeParcelReader.readString(readInt, parcel);
            } else if (c == 2) {
                i = SafeParcelReader.readInt(readInt, parcel);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(readInt, parcel);
            } else {
                j = SafeParcelReader.readLong(readInt, parcel);
            }
        }
        // Fails if the fields read did not end exactly at the header's end.
        SafeParcelReader.validateObjectHeader(end, parcel);
        return new Feature(i, j, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Feature[i];
    }
}
