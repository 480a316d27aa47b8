package auth.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;

import java.util.ArrayList;

import o0O00o0.OooO0OO_2;

public final class CredentialCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position the loop reads up to. Every field starts null and stays null
        // if its id never appears.
        int end = OooO0OO_2.OooOOoo(parcel);

        String id = null;
        String name = null;
        Uri profilePictureUri = null;
        ArrayList listOfIdTokens = null;
        String password = null;
        String accountType = null;
        String givenName = null;
        String familyName = null;

        while (parcel.dataPosition() < end) {
            int varInt = parcel.readInt();

            // The char cast keeps only the low 16 bits of the header int as the field id, while
            // the full header is passed on to each reader.
            switch ((char) varInt) {
                case 1:
                    id = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                case 2:
                    name = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                case 3:
                    profilePictureUri = OooO0OO_2.OooO0o0(parcel, varInt, Uri.CREATOR);
                    break;
                case 4:
                    listOfIdTokens = OooO0OO_2.OooOO0(parcel, varInt, IdToken.CREATOR);
                    break;
                case 5:
                    password = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                case 6:
                    accountType = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                case 9: {
                    givenName = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                }
                case 10: {
                    familyName = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                }
                // Ids with no case here, 7 and 8 among them, go to OooOOo and set no field.
                default:
                    OooO0OO_2.OooOOo(varInt, parcel);
            }
        }
        OooO0OO_2.OooOO0O(end, parcel);

        return new Credential(id, name, profilePictureUri, listOfIdTokens, password, accountType, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Credential[size];
    }
}
