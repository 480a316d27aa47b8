package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzaev;

import safeparcel.SafeParcelReader;

public final class ProviderCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new WebSignInCredential[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Builds a WebSignInCredential. Id 4 is a nested zzaev read with its own CREATOR. Ids 1 to
        // 3 and 5 to 7 are strings.
        int end = SafeParcelReader.OooOOoo(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        zzaev providerData = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.OooO0o(readInt, parcel);
                    break;
                case 2:
                    str2 = SafeParcelReader.OooO0o(readInt, parcel);
                    break;
                case 3:
                    str3 = SafeParcelReader.OooO0o(readInt, parcel);
                    break;
                case 4:
                    providerData = SafeParcelReader.OooO0o0(parcel, readInt, zzaev.CREATOR);
                    break;
                case 5:
                    str4 = SafeParcelReader.OooO0o(readInt, parcel);
                    break;
                case 6:
                    str5 = SafeParcelReader.OooO0o(readInt, parcel);
                    break;
                case 7:
                    str6 = SafeParcelReader.OooO0o(readInt, parcel);
                    break;
                default:
                    SafeParcelReader.OooOOo(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.OooOO0O(end, parcel);
        // The arguments are in field-id order 1 to 7. Any id that is not present stays null,
        // including providerData.
        return new WebSignInCredential(str, str2, str3, providerData, str4, str5, str6);
    }
}
