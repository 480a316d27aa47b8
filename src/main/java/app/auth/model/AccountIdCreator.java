package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
        String secret = null;
        String accountId = null;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001' /* Char 01 */:
                    accountId = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0002' /* Char 02 */:
                    secret = SafeParcelReader.createString(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
        return new AccountId(accountId, secret);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountId[size];
    }
}
