package app.auth.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class SaveTokenRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int parcelableEnd = SafeParcelReader.OooOOoo(source);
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
                    tokenRefreshPendingIntent = SafeParcelReader.OooO0o0(
                            source,
                            fieldId,
                            PendingIntent.CREATOR
                    );
                    break;
                case '\u0002' /* Char 02 */:
                    tokenScope = SafeParcelReader.OooO0o(fieldId, source);
                    break;
                case '\u0003' /* Char 03 */:
                    clientId = SafeParcelReader.OooO0o(fieldId, source);
                    break;
                case '\u0004' /* Char 04 */:
                    grantedScopes = SafeParcelReader.OooO0oo(fieldId, source);
                    break;
                case '\u0005' /* Char 05 */:
                    targetUserAccount = SafeParcelReader.OooO0o(fieldId, source);
                    break;
                case '\u0006' /* Char 06 */:
                    revocationTimestamp = SafeParcelReader.OooOOO(fieldId, source);
                    break;
                default:
                    SafeParcelReader.OooOOo(fieldId, source);
            }
        }
        SafeParcelReader.OooOO0O(parcelableEnd, source);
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
