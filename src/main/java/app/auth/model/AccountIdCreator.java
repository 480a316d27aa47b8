package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AccountIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.OooOOoo(parcel);
        String secret = null;
        String accountId = null;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001' /* Char 01 */:
                    accountId = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0002' /* Char 02 */:
                    secret = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                default:
                    SafeParcelReader.OooOOo(fieldId, parcel);
                    break;
            }
        }
        SafeParcelReader.OooOO0O(parcelEnd, parcel);
        return new AccountId(accountId, secret);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountId[size];
    }
}
