package app.auth.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PendingActionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent intent = null;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            if ((char) fieldId != '\u0001') {
                SafeParcelReader.skipUnknownField(parcel, fieldId);
            } else {
                intent = SafeParcelReader.createParcelable(parcel, fieldId, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
        return new PendingIntentParcel(intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PendingIntentParcel[i];
    }
}
