package app.auth.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SaveTokenRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int parcelableEnd = SafeParcelReader.validateObjectHeader(source);
        PendingIntent tokenRefreshPendingIntent = null;
        String tokenScope = null;
        String clientId = null;
        ArrayList grantedScopes = null;
        String targetUserAccount = null;
        int revocationTimestamp = 0;
        while (source.dataPosition() < parcelableEnd) {
            int fieldId = source.readInt();
            switch ((char) fieldId) {
                case '\u0001' /* Char 01 */:
                    tokenRefreshPendingIntent = SafeParcelReader.createParcelable(source, fieldId, PendingIntent.CREATOR);
                    break;
                case '\u0002' /* Char 02 */:
                    tokenScope = SafeParcelReader.createString(source, fieldId);
                    break;
                case '\u0003' /* Char 03 */:
                    clientId = SafeParcelReader.createString(source, fieldId);
                    break;
                case '\u0004' /* Char 04 */:
                    grantedScopes = SafeParcelReader.createStringList(source, fieldId);
                    break;
                case '\u0005' /* Char 05 */:
                    targetUserAccount = SafeParcelReader.createString(source, fieldId);
                    break;
                case '\u0006' /* Char 06 */:
                    revocationTimestamp = SafeParcelReader.readInt(source, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, fieldId);
            }
        }
        SafeParcelReader.ensureAtEnd(source, parcelableEnd);
        return new SaveAccountLinkingTokenRequest(

                tokenRefreshPendingIntent,
                tokenScope,
                clientId,
                grantedScopes,
                targetUserAccount,
                revocationTimestamp
        );
    }

    @Override
    public final Object[] newArray(int size) {
        return new SaveAccountLinkingTokenRequest[size];
    }
}
