/*
 * Reads a TwitterCredential from a SafeParcel, taking field 1 as the token and field 2 as the
 * secret and skipping all other ids.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TwitterCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new TwitterCredential[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // The nested tests send id 1 to the outer else, id 2 to the inner else, and every
            // other id to skipping.
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    str2 = SafeParcelReader.createString(parcel, readInt);
                }
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor rejects null or empty values, so a parcel lacking field 1 or 2 throws
        // here instead of yielding a partial credential.
        return new TwitterCredential(str, str2);
    }
}
