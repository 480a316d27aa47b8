package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class DetailsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.OooOOoo(parcel);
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
                    id = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0002' /* Char 02 */:
                    subscriptionLevel = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0003' /* Char 03 */:
                    familyName = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0004' /* Char 04 */:
                    profileImageUrl = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0005' /* Char 05 */:
                    isPasskey = SafeParcelReader.OooOO0o(fieldId, parcel);
                    break;
                case '\u0006' /* Char 06 */:
                    maskedCredentialId = SafeParcelReader.OooOOO(fieldId, parcel);
                    break;
                default:
                    SafeParcelReader.OooOOo(fieldId, parcel);
            }
        }
        SafeParcelReader.OooOO0O(parcelEnd, parcel);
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
