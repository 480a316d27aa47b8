/*
 * Rebuilds a SignInConfiguration from a SafeParcel, reading field 2 as a string and field 5 as
 * GoogleSignInOptions. All other ids are skipped, so only these two values reach the constructor,
 * and either one stays null when it is absent.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String keyStorePackageName = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Ids other than 2 and 5 fall to the default branch and are skipped without being
            // read.
            switch ((char) readHeader) {
                case 2:
                    keyStorePackageName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    // The options are rebuilt through GoogleSignInOptions.CREATOR from the bytes
                    // of field 5.
                    googleSignInOptions = SafeParcelReader.createParcelable(parcel, readHeader, GoogleSignInOptions.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails if reading did not end exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SignInConfiguration(keyStorePackageName, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInConfiguration[size];
    }
}
