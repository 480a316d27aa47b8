package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AccountRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.OooOOoo(parcel);
        AccountId accountId = null;
        String selectionNonce = null;
        int onBoardAction = 0;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001' /* Char 01 */:
                    accountId = SafeParcelReader.OooO0o0(parcel, fieldId, AccountId.CREATOR);
                    break;
                case '\u0002' /* Char 02 */:
                    selectionNonce = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0003' /* Char 03 */:
                    onBoardAction = SafeParcelReader.OooOOO(fieldId, parcel);
                    break;
                default:
                    SafeParcelReader.OooOOo(fieldId, parcel);
                    break;
            }
        }
        SafeParcelReader.OooOO0O(parcelEnd, parcel);
        return new CredentialResult(accountId, selectionNonce, onBoardAction);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialResult[size];
    }
}
