package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import o0O00o0.OooO0OO_2;

public final class CredentialPickerConfigCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults: false for the three flags and 0 for
        // version and pickerType.
        int end = OooO0OO_2.OooOOoo(parcel);


        boolean showAddAccountsButton = false;
        boolean showCancelButton = false;
        boolean showMoreAccounts = false;
        int version = 0;
        int pickerType = 0;
        while (parcel.dataPosition() < end) {
            int varInt = parcel.readInt();
            // The field id is the low 16 bits of the header int.
            switch ((char) varInt) {
                case 1:
                    showAddAccountsButton = OooO0OO_2.OooOO0o(varInt, parcel);
                    break;
                case 2:
                    showCancelButton = OooO0OO_2.OooOO0o(varInt, parcel);
                    break;
                case 3:
                    showMoreAccounts = OooO0OO_2.OooOO0o(varInt, parcel);
                    break;
                case 4:
                    pickerType = OooO0OO_2.OooOOO(varInt, parcel);
                    break;
                case 1000:
                    version = OooO0OO_2.OooOOO(varInt, parcel);
                    break;
                default:
                    OooO0OO_2.OooOOo(varInt, parcel);
            }
        }
        OooO0OO_2.OooOO0O(end, parcel);

        // The constructor takes version and pickerType first, which is not the order they are read
        // in.
        return new CredentialPickerConfig(version,pickerType,showAddAccountsButton, showCancelButton, showMoreAccounts);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialPickerConfig[size];
    }
}
