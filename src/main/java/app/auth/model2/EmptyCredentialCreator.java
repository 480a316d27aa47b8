package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class EmptyCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new EmptyCredential[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every field header goes to OooOOo, so nothing from the parcel reaches the result.
        int end = SafeParcelReader.OooOOoo(parcel);
        while (parcel.dataPosition() < end) {
            SafeParcelReader.OooOOo(parcel.readInt(), parcel);
        }
        SafeParcelReader.OooOO0O(end, parcel);
        // Always a fresh EmptyCredential, whatever the parcel held.
        return new EmptyCredential();
    }
}
