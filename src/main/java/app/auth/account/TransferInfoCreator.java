package app.auth.account;

import android.os.Parcel;
import android.os.Parcelable;

import reader.ParcelReader;

/**
 * Reads a ParcelableState. Fields that are absent stay 0 or false, and a repeated id keeps its
 * last value.
 */
public final class TransferInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        long longValue = 0;
        int version = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. The whole header
            // still goes to the reader.
            switch ((char) readInt) {
                case 1:
                    version = ParcelReader.readInt(readInt, parcel);
                    break;
                case 2:
                    firstFlag = ParcelReader.readBoolean(readInt, parcel);
                    break;
                case 3:
                    longValue = ParcelReader.readLong(readInt, parcel);
                    break;
                case 4:
                    secondFlag = ParcelReader.readBoolean(readInt, parcel);
                    break;
                default:
                    ParcelReader.skipField(readInt, parcel);
                    break;
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new ParcelableState(version, firstFlag, longValue, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableState[i];
    }
}
