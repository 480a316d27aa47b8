/*
 * Rebuilds a TimeWindow from a SafeParcelable parcel holding two longs, as field ids 1 and 2.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimestampCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new TimeWindow[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        // Since these are primitives, an absent field yields 0 rather than null.
        long j = 0;
        long j2 = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 2:
                    j2 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // The values are passed in field order: field 1 first, then field 2.
        return new TimeWindow(j, j2);
    }
}
