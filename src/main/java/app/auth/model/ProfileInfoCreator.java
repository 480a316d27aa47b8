package app.auth.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ProfileInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.OooOOoo(parcel);
        Uri avatarUri = null;
        String displayName = null;
        String familyName = null;
        String accountName = null;
        String language = null;
        String realName = null;
        String serverAuthCode = null;
        String idToken = null;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001' /* Char 01 */:
                    idToken = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0002' /* Char 02 */:
                    serverAuthCode = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0003' /* Char 03 */:
                    realName = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0004' /* Char 04 */:
                    accountName = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0005' /* Char 05 */:
                    avatarUri = SafeParcelReader.OooO0o0(parcel, fieldId, Uri.CREATOR);
                    break;
                case '\u0006' /* Char 06 */:
                    familyName = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0007' /* Char 07 */:
                    displayName = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\b' /* Char 08 */:
                    language = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                default:
                    SafeParcelReader.OooOOo(fieldId, parcel);
                    break;
            }
        }
        SafeParcelReader.OooOO0O(parcelEnd, parcel);
        return new ProfileInfo(
                idToken,
                serverAuthCode,
                realName,
                accountName,
                avatarUri,
                familyName,
                displayName,
                language
        );
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProfileInfo[size];
    }
}
