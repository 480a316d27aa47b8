package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

import o0O00o0.OooO0OO_2;

public final class IdTokenCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Either string stays null if its id is absent, and IdToken gets whatever was read.
        int end = OooO0OO_2.OooOOoo(parcel);
        String accountType = null;
        String idToken = null;
        while (parcel.dataPosition() < end) {
            int varInt = parcel.readInt();
            switch ((char) varInt) {
                case 1:
                    accountType = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                case 2:
                    idToken = OooO0OO_2.OooO0o(varInt, parcel);
                    break;
                // Any id other than 1 or 2 goes to OooOOo and sets no field.
                default:
                    OooO0OO_2.OooOOo(varInt, parcel);
            }
        }
        OooO0OO_2.OooOO0O(end, parcel);
        return new IdToken(accountType, idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdToken[size];
    }
}
