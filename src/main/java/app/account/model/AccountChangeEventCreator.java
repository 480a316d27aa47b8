package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AccountChangeEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        long eventId = 0;
        String accountName = null;
        int version = 0;

        // Numeric fields default to 0 and strings to null when the parcel omits them.
        int changeType = version;
        int eventIndex = version;
        int end = SafeParcelReader.readHeader(parcel);

        String changeData = null;

        while (parcel.dataPosition() < end) {
            int itemIndex = parcel.readInt();
            // 헤더의 필드 번호에 따라 값을 읽는다
            switch ((char)(itemIndex)) {
                case 1:
                    version = SafeParcelReader.readInt(itemIndex, parcel);
                    break;
                case 2:
                    eventId = SafeParcelReader.readLong(itemIndex, parcel);
                    break;
                case 3:
                    accountName = SafeParcelReader.readString(itemIndex, parcel);
                    break;
                case 4:
                    changeType = SafeParcelReader.readInt(itemIndex, parcel);
                    break;
                case 5:
                    eventIndex = SafeParcelReader.readInt(itemIndex, parcel);
                    break;
                case 6:
                    changeData = SafeParcelReader.readString(itemIndex, parcel);
                    break;
                default:
                    // Unknown field numbers are skipped, so parcels with extra fields still read.
                    SafeParcelReader.skipField(itemIndex, parcel);
                    break;
            }
        }

        // Throws if reading did not stop exactly at the recorded end.
        SafeParcelReader.checkEnd(end, parcel);
        // A missing field 3 leaves accountName null, which the constructor rejects.
        return new AccountChangeEvent(version, eventId, accountName, changeType, eventIndex, changeData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEvent[size];
    }
}
