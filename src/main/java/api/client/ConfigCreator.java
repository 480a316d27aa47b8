/*
 * Rebuilds a ResolveRequest from a safe-parcel encoding: the header gives the object's end
 * position, the loop reads tagged fields until that end, and the collected values go to the
 * constructor. Fields absent from the Parcel keep their defaults of null, false or 0.
 */
package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        SettingsOptions connectionConfig = null;
        int[] intsField4 = null;
        int[] intsField6 = null;
        boolean flagField2 = false;
        boolean flagField3 = false;
        int intField5 = 0;

        while (parcel.dataPosition() < validateObjectHeader) {
            int fieldId = parcel.readInt();
            // The cast keeps the low 16 bits of the header int, which hold the field id.
            switch ((char) fieldId) {
                case 1:
                    connectionConfig = SafeParcelReader.createParcelable(parcel, fieldId, SettingsOptions.CREATOR);
                    break;
                case 2:
                    flagField2 = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 3:
                    flagField3 = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 4:
                    intsField4 = SafeParcelReader.createIntArray(parcel, fieldId);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 6:
                    intsField6 = SafeParcelReader.createIntArray(parcel, fieldId);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so extra fields from a newer
                    // writer do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ResolveRequest(connectionConfig, flagField2, flagField3, intsField4, intField5, intsField6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveRequest[size];
    }
}
