package app.api.feature;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import o0O00o0.OooO0OO_2;

public final class ConnectionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = OooO0OO_2.OooOOoo(parcel);
        String text = null;
        IBinder binder = null;
        // A field missing from the parcel keeps its default here, null or false.
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;

        // Field ids 1 to 5 are read; any other field is skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header, and those hold the field
            // id.
            switch ((char) header) {
                case 1:
                    text = OooO0OO_2.OooO0o(header, parcel);
                    break;
                case 2:
                    firstFlag = OooO0OO_2.OooOO0o(header, parcel);
                    break;
                case 3:
                    secondFlag = OooO0OO_2.OooOO0o(header, parcel);
                    break;
                case 4:
                    binder = OooO0OO_2.OooOOO0(header, parcel);
                    break;
                case 5:
                    thirdFlag = OooO0OO_2.OooOO0o(header, parcel);
                    break;
                default:
                    OooO0OO_2.OooOOo(header, parcel);
                    break;
            }
        }
        OooO0OO_2.OooOO0O(end, parcel);
        // Arguments are passed in field id order, 1 to 5.
        return new PackageRequest(text, firstFlag, secondFlag, binder, thirdFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PackageRequest[size];
    }
}
