/*
 * Rebuilds an AccountChangeEvent from a SafeParcel. It reads the header to learn where the object
 * ends, reads numbered fields in whatever order they appear until that point, and passes the
 * collected values to the AccountChangeEvent constructor. Fields absent from the parcel keep the
 * defaults set at the top: 0 for numbers and null for strings.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        long eventId = 0;
        String accountName = null;
        int version = 0;

        // Both start at 0 because version is still 0 at this point.
        int changeType = version;
        int eventIndex = version;
        int end = SafeParcelReader.validateObjectHeader(parcel);

        String changeData = null;

        while (parcel.dataPosition() < end) {
            // Each field starts with an int header; the char cast below keeps its low 16 bits, the
            // field number, so a header whose low bits are 3 fills accountName.
            int itemIndex = parcel.readInt();
            // 헤더의 필드 번호에 따라 값을 읽는다
            switch ((char)(itemIndex)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, itemIndex);
                    break;
                case 2:
                    eventId = SafeParcelReader.readLong(parcel, itemIndex);
                    break;
                case 3:
                    accountName = SafeParcelReader.createString(parcel, itemIndex);
                    break;
                case 4:
                    changeType = SafeParcelReader.readInt(parcel, itemIndex);
                    break;
                case 5:
                    eventIndex = SafeParcelReader.readInt(parcel, itemIndex);
                    break;
                case 6:
                    changeData = SafeParcelReader.createString(parcel, itemIndex);
                    break;
                default:
                    // Unknown field numbers are passed over, so a parcel carrying extra fields
                    // still reads.
                    SafeParcelReader.skipUnknownField(parcel, itemIndex);
                    break;
            }
        }

        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 3 was absent, accountName is still null here and the constructor rejects it.
        return new AccountChangeEvent(version, eventId, accountName, changeType, eventIndex, changeData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEvent[size];
    }
}
