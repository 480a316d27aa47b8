/*
 * Rebuilds a Credential from a SafeParcel. The header gives the end position, and fields are read
 * by id until that position. The eight collected values then go to the Credential constructor.
 * Fields missing from the parcel stay null, and a field that appears twice keeps its last value.
 * ensureAtEnd runs after the loop, so a parcel whose reads do not finish exactly at the header's
 * end throws instead of being returned.
 */
package auth.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        String id = null;
        String name = null;
        Uri profilePictureUri = null;
        ArrayList listOfIdTokens = null;
        String password = null;
        String accountType = null;
        String givenName = null;
        String familyName = null;

        while (parcel.dataPosition() < end) {
            // Each field starts with a header int, and the (char) cast below keeps its low 16
            // bits, which hold the field id. The full int is still passed to each reader so it can
            // find the field's size.
            int varInt = parcel.readInt();

            switch ((char) varInt) {
                case 1:
                    id = SafeParcelReader.createString(parcel, varInt);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, varInt);
                    break;
                case 3:
                    profilePictureUri = SafeParcelReader.createParcelable(parcel, varInt, Uri.CREATOR);
                    break;
                case 4:
                    // Each list element is decoded through IdToken.CREATOR, and the raw ArrayList
                    // is passed to the constructor as it is.
                    listOfIdTokens = SafeParcelReader.createTypedList(parcel, varInt, IdToken.CREATOR);
                    break;
                case 5:
                    password = SafeParcelReader.createString(parcel, varInt);
                    break;
                case 6:
                    accountType = SafeParcelReader.createString(parcel, varInt);
                    break;
                case 9: {
                    givenName = SafeParcelReader.createString(parcel, varInt);
                    break;
                }
                case 10: {
                    familyName = SafeParcelReader.createString(parcel, varInt);
                    break;
                }
                // Ids with no case here, 7 and 8 among them, go to skipUnknownField and set no field.
                default:
                    SafeParcelReader.skipUnknownField(parcel, varInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);

        // The argument order follows field ids 1 to 6, then 9 and 10. Swapping two String
        // arguments would still compile but would mix up fields.
        return new Credential(id, name, profilePictureUri, listOfIdTokens, password, accountType, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Sized for Parcel's array reads, with every element starting null.
        return new Credential[size];
    }
}
