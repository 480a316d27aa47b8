/*
 * Reads a WebSignInCredential from a SafeParcel. Six string fields and one nested parcelable are
 * collected by field id inside the object bounds, then handed to the constructor in id order.
 * Missing fields stay null, and ids outside 1 to 7 are skipped, so fields this creator does not
 * know do not break reading.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzaev;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProviderCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new WebSignInCredential[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        zzaev providerData = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header pick the case; id 4 is the one field that is not
            // a string.
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    // The nested value is built through zzaev.CREATOR from the bytes of this field
                    // alone.
                    providerData = SafeParcelReader.createParcelable(parcel, readInt, zzaev.CREATOR);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Verifies the loop ended exactly at end rather than past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new WebSignInCredential(str, str2, str3, providerData, str4, str5, str6);
    }
}
