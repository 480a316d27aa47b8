package app.auth.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProfileInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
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
                    idToken = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0002' /* Char 02 */:
                    serverAuthCode = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0003' /* Char 03 */:
                    realName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0004' /* Char 04 */:
                    accountName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0005' /* Char 05 */:
                    avatarUri = SafeParcelReader.createParcelable(parcel, fieldId, Uri.CREATOR);
                    break;
                case '\u0006' /* Char 06 */:
                    familyName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0007' /* Char 07 */:
                    displayName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\b' /* Char 08 */:
                    language = SafeParcelReader.createString(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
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
