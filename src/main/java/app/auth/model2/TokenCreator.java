/*
 * Builds a GithubCredential from a SafeParcel whose only read field is a string at id 1. Other ids
 * are skipped, and a missing id 1 passes null to the constructor.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TokenCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new GithubCredential[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // Confirms that reading stopped exactly at end before the credential is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GithubCredential(str);
    }
}
