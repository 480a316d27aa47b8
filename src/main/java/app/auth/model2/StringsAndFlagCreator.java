/*
 * Decodes a PhoneAuthCredential from a SafeParcel with strings at ids 1, 2, 4 and 6 and a boolean
 * at id 5. Id 3 has no case and is skipped along with any other unknown id, and absent fields
 * default to null or false.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringsAndFlagCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new PhoneAuthCredential[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 2) {
                str2 = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 4) {
                str3 = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 5) {
                z = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (c != 6) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str4 = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is ids 1, 2, 4 and 6, then the id 5 flag, so str3 holds field 4 and
        // str4 holds field 6.
        return new PhoneAuthCredential(str, str2, str3, str4, z);
    }
}
