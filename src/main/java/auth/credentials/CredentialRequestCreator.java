/*
 * Rebuilds a CredentialRequest from a SafeParcel and passes every decoded field, including the
 * version from field 1000, straight to the CredentialRequest constructor, which applies its own
 * defaults. Fields are read by id until the header's end position, and ensureAtEnd checks that the
 * last field ended exactly there.
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialRequestCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        boolean supportsPasswordLogin = false;
        // Stays null if field 2 is absent, and then the constructor's checkNotNull fails.
        String[] accountTypes = null;

        CredentialPickerConfig credentialPickerConfig = null;
        CredentialPickerConfig passwordPickerConfig = null;
        boolean idTokenSupported = false;
        String accountType = null;
        String idTokenNonce = null;
        boolean forceShowPicker = false;
        // Stays 0 when field 1000 is absent. The constructor then treats the request as below
        // version 3, forcing idTokenSupported to true and both account-type strings to null,
        // whatever fields 5 to 7 held.
        int version = 0;
        while (parcel.dataPosition() < end) {
            int varInt = parcel.readInt();
            switch ((char) varInt) {
                case 1:
                    supportsPasswordLogin = SafeParcelReader.readBoolean(parcel, varInt);
                    break;
                case 2:
                    accountTypes = SafeParcelReader.createStringArray(parcel, varInt);
                    break;
                case 3:
                    credentialPickerConfig = SafeParcelReader.createParcelable(parcel, varInt, CredentialPickerConfig.CREATOR);
                    break;
                case 4:
                    passwordPickerConfig = SafeParcelReader.createParcelable(parcel, varInt, CredentialPickerConfig.CREATOR);
                    break;
                case 5:
                    idTokenSupported = SafeParcelReader.readBoolean(parcel, varInt);
                    break;
                case 6:
                    accountType = SafeParcelReader.createString(parcel, varInt);
                    break;
                case 7:
                    idTokenNonce = SafeParcelReader.createString(parcel, varInt);
                    break;
                // '\b' is char 8, so this handles field id 8, the id writeToParcel uses for
                // forceShowPicker.
                case '\b':
                    forceShowPicker = SafeParcelReader.readBoolean(parcel, varInt);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, varInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, varInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);

        // If field 3 or 4 was absent, the null picker config is replaced by a default builder
        // config inside the constructor.
        return new CredentialRequest(version, supportsPasswordLogin, accountTypes, credentialPickerConfig, passwordPickerConfig, idTokenSupported, accountType, idTokenNonce, forceShowPicker);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialRequest[size];
    }
}
