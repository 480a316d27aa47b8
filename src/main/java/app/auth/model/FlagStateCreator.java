package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean state = false;
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            if ((char) fieldId != '\u0001') {
                SafeParcelReader.skipUnknownField(parcel, fieldId);
            } else {
                state = SafeParcelReader.readBoolean(parcel, fieldId);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
        return new AuthRequest.TokenOptions(state);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthRequest.TokenOptions[size];
    }
}
