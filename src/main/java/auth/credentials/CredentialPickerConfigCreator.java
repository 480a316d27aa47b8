/*
 * Rebuilds a CredentialPickerConfig from a SafeParcel by reading fields 1 to 4 and 1000 up to the
 * end position from the header, then passing them to the public builder. Absent booleans stay
 * false, and an absent field 4 gives setPrompt the value 0.
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialPickerConfigCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);


        boolean showAddAccountsButton = false;
        boolean showCancelButton = false;
        boolean showMoreAccounts = false;
        int version = 0;
        int pickerType = 0;
        while (parcel.dataPosition() < end) {
            // The (char) cast keeps the low 16 bits of the header int as the field id, while the
            // whole int goes to the reader for the size. Unknown ids are skipped rather than
            // failing the read.
            int varInt = parcel.readInt();
            switch ((char) varInt) {
                case 1:
                    showAddAccountsButton = SafeParcelReader.readBoolean(parcel, varInt);
                    break;
                case 2:
                    showCancelButton = SafeParcelReader.readBoolean(parcel, varInt);
                    break;
                case 3:
                    showMoreAccounts = SafeParcelReader.readBoolean(parcel, varInt);
                    break;
                case 4:
                    pickerType = SafeParcelReader.readInt(parcel, varInt);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, varInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, varInt);
            }
        }
        // Throws if reading stopped anywhere but the header's end, so a malformed parcel never
        // reaches the builder.
        SafeParcelReader.ensureAtEnd(parcel, end);

        // The served constructor is not public: its builder sets the same fields (the version is
        // the builder's own).
        return new CredentialPickerConfig.Builder().setShowAddAccountButton(showAddAccountsButton)
                .setShowCancelButton(showCancelButton).setForNewAccount(showMoreAccounts).setPrompt(pickerType).build();
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialPickerConfig[size];
    }
}
