package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class StatusCodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.OooOOoo(parcel);
        int status = 0;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            if ((char) fieldId != '\u0001') {
                SafeParcelReader.OooOOo(fieldId, parcel);
            } else {
                status = SafeParcelReader.OooOOO(fieldId, parcel);
            }
        }
        SafeParcelReader.OooOO0O(parcelEnd, parcel);
        return new StatusCodeResult(status);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusCodeResult[i];
    }
}
