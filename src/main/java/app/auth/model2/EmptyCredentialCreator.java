/*
 * Parcelable creator for EmptyCredential: it validates the object header, skips every field it
 * finds and returns a fresh instance, so extra fields in the parcel are tolerated.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EmptyCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new EmptyCredential[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
        }
        // Checks that the reader stopped exactly at end after skipping.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmptyCredential();
    }
}
