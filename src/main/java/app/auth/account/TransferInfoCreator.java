/*
 * Reads a ParcelableState from a safe-parcel stream: a version, two booleans and a long, taken by
 * field id until the header's end offset. They are then passed to the constructor in the order
 * version, id 2, id 3, id 4.
 */
package app.auth.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TransferInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Unlike the other creators, this one keeps no set of seen ids; absent fields simply stay
        // 0 or false.
        long longValue = 0;
        int version = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header give the field id; unknown ids are skipped by size.
            switch ((char) readInt) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    longValue = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // ensureAtEnd throws a ParseException when reading ran past end, the same guard the other
        // creators write out by hand.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableState(version, firstFlag, longValue, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableState[i];
    }
}
