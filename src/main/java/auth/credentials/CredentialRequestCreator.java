package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import o0O00o0.OooO0OO_2;

public final class CredentialRequestCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = OooO0OO_2.OooOOoo(parcel);

        boolean supportsPasswordLogin = false;
        String[] accountTypes = null;

        CredentialPickerConfig credentialPickerConfig = null;
        CredentialPickerConfig passwordPickerConfig = null;
        boolean idTokenSupported = false;
        String accountType = null;
        String idTokenNonce = null;
        boolean forceShowPicker = false;
        // version stays 0 if id 1000 is absent. CredentialRequest then takes its version < 3
        // branch, which forces idTokenSupported true and both account types null.
        int version = 0;
        while (parcel.dataPosition() < end) {
            int varInt = parcel.readInt();
            // Only the low 16 bits pick the case, and 1000 is 0x03E8, so it fits.
            switch ((char) varInt) {
                case 1:
                    supportsPasswordLogin = OooO0OO_2.OooOO0o(varInt, parcel);
                    break;
                case 2:
                    accountTypes = OooO0OO_2.OooO0oO(varInt, parcel);
                    break;
                case 3:
                    credentialPickerConfig = OooO0OO_2.OooO0o0(parcel, varInt, CredentialPickerConfig.CREATOR);
                    break;
                case 4:
                    passwordPickerConfig = OooO0OO_2.OooO0o0(parcel, varInt, CredentialPickerConfig.CREATOR);
                    break;
                case 5:
                    idTokenSupported = OooO0OO_2.OooOO0o(varInt, parcel);
                    break;
                case 6:
                    accountType = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                // Id 7 feeds the idTokenAccountType parameter, which is the id writeToParcel uses
                // for that field.
                case 7:
                    idTokenNonce = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                // '\b' is char 8, the id writeToParcel uses for forceShowPicker.
                case '\b':
                    forceShowPicker = OooO0OO_2.OooOO0o(varInt, parcel);
                    break;
                case 1000:
                    version = OooO0OO_2.OooOOO(varInt, parcel);
                    break;
                default:
                    OooO0OO_2.OooOOo(varInt, parcel);
            }
        }
        OooO0OO_2.OooOO0O( end , parcel);

        return new CredentialRequest(version, supportsPasswordLogin, accountTypes, credentialPickerConfig, passwordPickerConfig, idTokenSupported, accountType, idTokenNonce, forceShowPicker);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialRequest[size];
    }
}
