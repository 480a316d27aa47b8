/*
 * Rebuilds a HintRequest from a SafeParcel. Fields 1 to 7 and 1000 are read by id up to the end
 * position in the header, and ensureAtEnd confirms that the read finished at that position. The
 * collected values then go through HintRequest.Builder setters in one chain that ends in build().
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class HintRequestCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        int version = 0;
        CredentialPickerConfig credentialPickerConfig = null;
        boolean emailAddressSupported = false;
        boolean phoneNumberSupported = false;
        // Decoded as a whole String array, and if field 4 is absent, setAccountTypes receives
        // null.
        String[] accountTypes = null;
        boolean idTokenRequested = false;
        String serverClientId = null;
        String idTokenNonce = null;

        while (parcel.dataPosition() < end) {
            // The (char) cast below keeps the header int's low 16 bits as the field id, while the
            // whole int goes to each reader so it can find the field size.
            int varInt = parcel.readInt();

            switch ((char) varInt) {
                case 1:
                    // Decoded with CredentialPickerConfig.CREATOR. Here field 1 is the picker
                    // config, unlike CredentialRequest, where field 1 is the password-login flag.
                    credentialPickerConfig = SafeParcelReader.createParcelable(parcel, varInt, CredentialPickerConfig.CREATOR);
                    break;
                case 2:
                    emailAddressSupported = SafeParcelReader.readBoolean(parcel, varInt);
                    break;
                case 3:
                    phoneNumberSupported = SafeParcelReader.readBoolean(parcel, varInt);
                    break;
                case 4:
                    accountTypes = SafeParcelReader.createStringArray(parcel, varInt);
                    break;
                case 5:
                    idTokenRequested = SafeParcelReader.readBoolean(parcel, varInt);
                    break;
                case 6:
                    serverClientId = SafeParcelReader.createString(parcel, varInt);
                    break;
                case 7:
                    idTokenNonce = SafeParcelReader.createString(parcel, varInt);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, varInt);
                    break;
                // Ids with no case here go to skipUnknownField and set no field.
                default:
                    SafeParcelReader.skipUnknownField(parcel, varInt);
                    // Unlike the other creators' default branches, this one ends with break. The
                    // behaviour is the same because it is the last branch.
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);

        // The served constructor is not public: its builder sets the same fields (the version is
        // the builder's own).
        return new HintRequest.Builder().setHintPickerConfig(credentialPickerConfig)
                .setEmailAddressIdentifierSupported(emailAddressSupported).setPhoneNumberIdentifierSupported(phoneNumberSupported)
                .setAccountTypes(accountTypes).setIdTokenRequested(idTokenRequested).setServerClientId(serverClientId)
                .setIdTokenNonce(idTokenNonce).build();
    }

    @Override
    public final Object[] newArray(int size) {
        return new HintRequest[size];
    }
}
