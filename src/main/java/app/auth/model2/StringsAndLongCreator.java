package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class StringsAndLongCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new PhoneMultiFactorInfo[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Builds a PhoneMultiFactorInfo. Ids 1, 2 and 4 are strings, and id 3 is a long that
        // defaults to 0.
        int end = SafeParcelReader.OooOOoo(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                str = SafeParcelReader.OooO0o(readInt, parcel);
            } else if (c == 2) {
                str2 = SafeParcelReader.OooO0o(readInt, parcel);
            } else if (c == 3) {
                j = SafeParcelReader.OooOOOO(readInt, parcel);
            } else if (c != 4) {
                SafeParcelReader.OooOOo(readInt, parcel);
            } else {
                str3 = SafeParcelReader.OooO0o(readInt, parcel);
            }
        }
        SafeParcelReader.OooOO0O(end, parcel);
        // The constructor order differs from the ids: the id-4 string comes before the id-3 long.
        return new PhoneMultiFactorInfo(str, str2, str3, j);
    }
}
