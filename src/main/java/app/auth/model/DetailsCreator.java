package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DetailsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String subscriptionLevel = null;
        String familyName = null;
        String profileImageUrl = null;
        boolean isPasskey = false;
        int maskedCredentialId = 0;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001' /* Char 01 */:
                    id = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0002' /* Char 02 */:
                    subscriptionLevel = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0003' /* Char 03 */:
                    familyName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0004' /* Char 04 */:
                    profileImageUrl = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0005' /* Char 05 */:
                    isPasskey = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case '\u0006' /* Char 06 */:
                    maskedCredentialId = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
        return new CredentialInfo(

                id,
                subscriptionLevel,
                familyName,
                profileImageUrl,
                isPasskey,
                maskedCredentialId
        );
    }

    @Override
    public final Object[] newArray(int i) {
        return new CredentialInfo[i];
    }
}
