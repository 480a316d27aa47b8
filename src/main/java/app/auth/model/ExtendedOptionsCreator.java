package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExtendedOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList accountIds = null;
        String clientId = null;
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
        String hostedDomain = null;
        String token = null;
        boolean setIdTokenRequested = false;
        boolean setFilterByAuthorized = false;
        boolean success = false;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001' /* Char 01 */:
                    success = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case '\u0002' /* Char 02 */:
                    clientId = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0003' /* Char 03 */:
                    token = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0004' /* Char 04 */:
                    setFilterByAuthorized = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case '\u0005' /* Char 05 */:
                    hostedDomain = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0006' /* Char 06 */:
                    accountIds = SafeParcelReader.createStringList(parcel, fieldId);
                    break;
                case '\u0007' /* Char 07 */:
                    setIdTokenRequested = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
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
