/*
 * Rebuilds an IdToken from a SafeParcel holding field 1, the account type, and field 2, the token
 * string. Fields are read until the header's end position, and ensureAtEnd checks the result.
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IdTokenCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accountType = null;
        String idToken = null;
        while (parcel.dataPosition() < end) {
            int varInt = parcel.readInt();
            switch ((char) varInt) {
                case 1:
                    accountType = SafeParcelReader.createString(parcel, varInt);
                    break;
                case 2:
                    idToken = SafeParcelReader.createString(parcel, varInt);
                    break;
                // Any id other than 1 or 2 goes to skipUnknownField and sets no field.
                default:
                    SafeParcelReader.skipUnknownField(parcel, varInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Either argument is null if its field was absent, and a repeated id keeps the last value
        // read.
        return new IdToken(accountType, idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array for Parcel's array reads, with every element starting null.
        return new IdToken[size];
    }
}
