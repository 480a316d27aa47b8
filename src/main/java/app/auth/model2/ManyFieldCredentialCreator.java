/*
 * Rebuilds an IdpResponse from a SafeParcel. Each field header read inside the object bounds
 * selects which of ten local slots the value fills, and once the reader reaches the end offset the
 * slots go to the constructor. Fields absent from the parcel keep null, false or 0, and unknown
 * ids are skipped.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ManyFieldCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new IdpResponse[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        boolean z = false;
        boolean z2 = false;
        String str6 = null;
        int i2 = 0;
        String str7 = null;
        // Loops until the read position reaches end, the offset returned by validateObjectHeader;
        // each reader call advances past the field it consumes.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, which is the field id; for
            // example, header 0x00080003 yields id 3 and fills str3. A repeated id overwrites the
            // earlier value.
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 8:
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 10:
                    str7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field-id order: field 5 (z2) precedes field 6 (str5), and
        // field 7 (z) follows it, so reordering here changes which value lands in each constructor
        // parameter.
        return new IdpResponse(str, str2, str3, str4, z2, str5, z, str6, i2, str7);
    }
}
