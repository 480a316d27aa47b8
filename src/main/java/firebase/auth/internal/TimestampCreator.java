package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import o0O00o0.OooO0OO_2;

/**
 * Rebuilds a TimeWindow from ids 1 and 2, which must match the ids its writer uses.
 */
public final class TimestampCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new TimeWindow[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = OooO0OO_2.OooOOoo(parcel);
        // A field missing from the parcel leaves its value at 0.
        long j = 0;
        long j2 = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    j = OooO0OO_2.OooOOOO(readInt, parcel);
                    break;
                case 2:
                    j2 = OooO0OO_2.OooOOOO(readInt, parcel);
                    break;
                default:
                    OooO0OO_2.OooOOo(readInt, parcel);
                    break;
            }
        }
        OooO0OO_2.OooOO0O(i, parcel);
        return new TimeWindow(j, j2);
    }
}
