package app.auth.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class IntentWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.OooOOoo(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            if ((char) fieldId != '\u0001') {
                SafeParcelReader.OooOOo(fieldId, parcel);
            } else {
                pendingIntent = SafeParcelReader.OooO0o0(
                        parcel,
                        fieldId,
                        PendingIntent.CREATOR
                );
            }
        }
        SafeParcelReader.OooOO0O(parcelEnd, parcel);
        return new PendingIntentResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PendingIntentResult[i];
    }
}
