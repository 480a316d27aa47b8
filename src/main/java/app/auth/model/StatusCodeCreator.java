package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
        int status = 0;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            if ((char) fieldId != '\u0001') {
                SafeParcelReader.skipUnknownField(parcel, fieldId);
            } else {
                status = SafeParcelReader.readInt(parcel, fieldId);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
        return new StatusCodeResult(status);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusCodeResult[i];
    }
}
