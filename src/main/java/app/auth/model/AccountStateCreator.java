package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcel);
        AuthRequest.CredentialOptions credentialOptions = null;
        String accountAuthTokenPrefix = null;
        AuthRequest.TokenOptions tokenOptions = null;
        boolean forceTokenRefresh = false;
        int tokenRefreshTimeoutSeconds = 0;
        while (parcel.dataPosition() < parcelEnd) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001' /* Char 01 */:
                    tokenOptions = SafeParcelReader.createParcelable(parcel, fieldId, AuthRequest.TokenOptions.CREATOR);
                    break;
                case '\u0002' /* Char 02 */:
                    credentialOptions = SafeParcelReader.createParcelable(parcel, fieldId, AuthRequest.CredentialOptions.CREATOR);
                    break;
                case '\u0003' /* Char 03 */:
                    accountAuthTokenPrefix = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0004' /* Char 04 */:
                    forceTokenRefresh = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case '\u0005' /* Char 05 */:
                    tokenRefreshTimeoutSeconds = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelEnd);
        return new AuthRequest(tokenOptions, credentialOptions, accountAuthTokenPrefix, forceTokenRefresh, tokenRefreshTimeoutSeconds);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthRequest[size];
    }
}
