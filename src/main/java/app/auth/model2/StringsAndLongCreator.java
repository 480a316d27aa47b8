/*
 * Decodes a PhoneMultiFactorInfo from a SafeParcel with strings at ids 1, 2 and 4 and a long at id
 * 3, skipping other ids and leaving absent values null or 0.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringsAndLongCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new PhoneMultiFactorInfo[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 2) {
                str2 = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 3) {
                // If id 3 never appears, j keeps its initial 0.
                j = SafeParcelReader.readLong(parcel, readInt);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str3 = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The long comes last in the constructor even though its id is 3, so str3 carries field 4.
        return new PhoneMultiFactorInfo(str, str2, str3, j);
    }
}
