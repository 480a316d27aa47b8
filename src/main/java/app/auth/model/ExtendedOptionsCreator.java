package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class ExtendedOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList accountIds = null;
        String clientId = null;
        int parcelEnd = SafeParcelReader.OooOOoo(parcel);
        String hostedDomain = null;
        String token = null;
        boolean setIdTokenRequested = false;
        boolean setFilterByAuthorized = false;
        boolean success = false;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001' /* Char 01 */:
                    success = SafeParcelReader.OooOO0o(fieldId, parcel);
                    break;
                case '\u0002' /* Char 02 */:
                    clientId = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0003' /* Char 03 */:
                    token = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0004' /* Char 04 */:
                    setFilterByAuthorized = SafeParcelReader.OooOO0o(fieldId, parcel);
                    break;
                case '\u0005' /* Char 05 */:
                    hostedDomain = SafeParcelReader.OooO0o(fieldId, parcel);
                    break;
                case '\u0006' /* Char 06 */:
                    accountIds = SafeParcelReader.OooO0oo(fieldId, parcel);
                    break;
                case '\u0007' /* Char 07 */:
                    setIdTokenRequested = SafeParcelReader.OooOO0o(fieldId, parcel);
                    break;
                default:
                    SafeParcelReader.OooOOo(fieldId, parcel);
            }
        }
        SafeParcelReader.OooOO0O(parcelEnd, parcel);
        return new AuthRequest.CredentialOptions(

                success,
                clientId,
                token,
                setFilterByAuthorized,
                hostedDomain,
                accountIds,
                setIdTokenRequested
        );
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthRequest.CredentialOptions[size];
    }
}
