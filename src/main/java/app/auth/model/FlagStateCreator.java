package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class FlagStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean state = false;
        int parcelEnd = SafeParcelReader.OooOOoo(parcel);
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            if ((char) fieldId != '\u0001') {
                SafeParcelReader.OooOOo(fieldId, parcel);
            } else {
                state = SafeParcelReader.OooOO0o(fieldId, parcel);
            }
        }
        SafeParcelReader.OooOO0O(parcelEnd, parcel);
        return new AuthRequest.TokenOptions(state);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthRequest.TokenOptions[size];
    }
}
