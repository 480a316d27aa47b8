package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SingleStringCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new FacebookAuthCredential[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Builds a FacebookAuthCredential from field id 1 alone. If the id repeats, the last value
        // wins. If it is absent, the result is null.
        int end = SafeParcelReader.OooOOoo(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if (((char) readInt) != 1) {
                SafeParcelReader.OooOOo(readInt, parcel);
            } else {
                str = SafeParcelReader.OooO0o(readInt, parcel);
            }
        }
        SafeParcelReader.OooOO0O(end, parcel);
        return new FacebookAuthCredential(str);
    }
}
