/*
 * Reads a safe parcel of four tagged fields and builds a SettingsParcelable from them; newArray
 * also allocates SettingsParcelable arrays.
 */
package app.api.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SettingsParcelable[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean success = false;
        String errorMessage = null;
        // Field 3 is read as an int into cause; fields absent from the parcel stay 0, false or
        // null.
        int cause = 0;
        int errorCode = 0;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) field) {
                case 1:
                    success = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 2:
                    errorMessage = SafeParcelReader.createString(parcel, field);
                    break;
                case 3:
                    cause = SafeParcelReader.readInt(parcel, field);
                    break;
                case 4:
                    errorCode = SafeParcelReader.readInt(parcel, field);
                    break;
                default:
                    // Unknown field ids are skipped, so only ids 1 to 4 are stored.
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        // Checks that the read position has reached the end recorded by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field order: message, field 3, field 4, then the success
        // flag.
        return new SettingsParcelable(errorMessage, cause, errorCode, success);
    }
}
