/*
 * Rebuilds an AccountRequest from a SafeParcel by reading numbered fields up to the end that the
 * header reports, skipping unknown ones, and then calling the AccountRequest constructor. Because
 * that constructor runs again, a parcel with a name but no account field yields a request whose
 * account is rebuilt from the name with type "com.google".
 */
package app.account.model;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = 0;
        String accountName = null;
        Account account = null;

        // end marks where this object's data stops, and the loop below must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        int version = 0;

        while (parcel.dataPosition() < end) {
            // The char cast below keeps the low 16 bits of this header, the field number; low bits
            // 4, for example, read the nested account.
            int eachParcelData = parcel.readInt();
            // 헤더의 필드 번호에 따라 값을 읽는다
            switch ((char) eachParcelData) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, eachParcelData);
                    break;
                case 2:
                    type = SafeParcelReader.readInt(parcel, eachParcelData);
                    break;
                case 3:
                    accountName = SafeParcelReader.createString(parcel, eachParcelData);
                    break;
                case 4:
                    // The nested Account is rebuilt through the platform's Account.CREATOR.
                    account = SafeParcelReader.createParcelable(parcel, eachParcelData, Account.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, eachParcelData);
                    break;
            }
        }

        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountRequest(version, type, accountName, account);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
