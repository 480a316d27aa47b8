package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;

import o0O00o0.OooO0OO_2;

public final class HintRequestCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields that never appear stay null, false or 0, so a version of 0 means id 1000 was
        // absent.
        int end = OooO0OO_2.OooOOoo(parcel);

        int version = 0;
        CredentialPickerConfig credentialPickerConfig = null;
        boolean emailAddressSupported = false;
        boolean phoneNumberSupported = false;
        String[] accountTypes = null;
        boolean idTokenRequested = false;
        String serverClientId = null;
        String idTokenNonce = null;

        while (parcel.dataPosition() < end) {
            int varInt = parcel.readInt();

            // The field id is the low 16 bits of the header. Id 1 here is the picker config,
            // unlike CredentialRequest, where id 1 is a boolean.
            switch ((char) varInt) {
                case 1:
                    credentialPickerConfig = OooO0OO_2.OooO0o0(parcel, varInt, CredentialPickerConfig.CREATOR);
                    break;
                case 2:
                    emailAddressSupported = OooO0OO_2.OooOO0o(varInt, parcel);
                    break;
                case 3:
                    phoneNumberSupported = OooO0OO_2.OooOO0o(varInt, parcel);
                    break;
                case 4:
                    accountTypes = OooO0OO_2.OooO0oO(varInt, parcel);
                    break;
                case 5:
                    idTokenRequested = OooO0OO_2.OooOO0o(varInt, parcel);
                    break;
                case 6:
                    serverClientId = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                case 7:
                    idTokenNonce = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                case 1000:
                    version = OooO0OO_2.OooOOO(varInt, parcel);
                    break;
                // Ids with no case here go to OooOOo and set no field.
                default:
                    OooO0OO_2.OooOOo(varInt, parcel);
                    break;
            }
        }
        OooO0OO_2.OooOO0O( end , parcel);

        return new HintRequest(version, credentialPickerConfig, emailAddressSupported, phoneNumberSupported, accountTypes, idTokenRequested, serverClientId, idTokenNonce);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HintRequest[size];
    }
}
