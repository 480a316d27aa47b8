/*
 * Decodes a UserProfile from a SafeParcel with strings at ids 2 and 3 and booleans at ids 4 and 5.
 * Id 1 and other unknown ids are skipped, and missing fields default to null or false.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringsAndFlagsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new UserProfile[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 3) {
                str2 = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 4) {
                z = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (c != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                z2 = SafeParcelReader.readBoolean(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // For example, a parcel with only id 4 set to true yields UserProfile(null, null, true,
        // false).
        return new UserProfile(str, str2, z, z2);
    }
}
