package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
        AccountId accountId = null;
        String selectionNonce = null;
        int onBoardAction = 0;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001' /* Char 01 */:
                    accountId = SafeParcelReader.createParcelable(parcel, fieldId, AccountId.CREATOR);
                    break;
                case '\u0002' /* Char 02 */:
                    selectionNonce = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0003' /* Char 03 */:
                    onBoardAction = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
        return new CredentialResult(accountId, selectionNonce, onBoardAction);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialResult[size];
    }
}
