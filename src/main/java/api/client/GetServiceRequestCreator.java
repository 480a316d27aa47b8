package api.client;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.api.feature.o0000O0O_2;

import o0O00o0.OooO0OO_2;

import o0O0o000.o0Oo0oo_2;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    /**
     * Writes ids 1 to 8 and 10 to 15 with no id 9; createFromParcel reads the same ids, so a new
     * field needs a matching case there.
     */
    public static void writeRequest(GetServiceRequest request, Parcel parcel, int i) {
        int header = o0Oo0oo_2.o0O0O00(20293, parcel);
        o0Oo0oo_2.o00ooo(parcel, 1, request.version);
        o0Oo0oo_2.o00ooo(parcel, 2, request.serviceId);
        o0Oo0oo_2.o00ooo(parcel, 3, request.apiLevel);
        o0Oo0oo_2.o0ooOOo(parcel, 4, request.packageName, false);
        o0Oo0oo_2.o00o0O(parcel, 5, request.accountAccessor);
        o0Oo0oo_2.o0Oo0oo(parcel, 6, request.scopes, i);
        o0Oo0oo_2.o00Oo0(parcel, 7, request.extras, false);
        o0Oo0oo_2.o0ooOO0(parcel, 8, request.account, i, false);
        o0Oo0oo_2.o0Oo0oo(parcel, 10, request.features, i);
        o0Oo0oo_2.o0Oo0oo(parcel, 11, request.optionalFeatures, i);
        o0Oo0oo_2.o00O0O(parcel, 12, request.useDefaultAccount);
        o0Oo0oo_2.o00ooo(parcel, 13, request.authFlags);
        o0Oo0oo_2.o00O0O(parcel, 14, request.hasAttribution);
        o0Oo0oo_2.o0ooOOo(parcel, 15, request.attributionTag, false);
        o0Oo0oo_2.o00000O0(header, parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = OooO0OO_2.OooOOoo(parcel);
        // Absent array fields default to the shared empty arrays and extras to a new empty Bundle,
        // never null; optionalFeatures starts as the same array as features.
        Scope[] scopes = GetServiceRequest.EMPTY_SCOPES;
        Bundle extras = new Bundle();
        o0000O0O_2[] features = GetServiceRequest.EMPTY_FEATURES;
        o0000O0O_2[] optionalFeatures = features;
        Account account = null;
        IBinder accountAccessor = null;
        String packageName = null;
        int version = 0;
        int serviceId = 0;
        int apiLevel = 0;
        boolean useDefaultAccount = false;
        int authFlags = 0;
        boolean hasAttribution = false;
        String attributionTag = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int fieldId = parcel.readInt();
            // The char literals are ids: '\b' is 8, '\n' 10, '\f' 12, '\r' 13.
            switch ((char) fieldId) {
                case 1:
                    version = OooO0OO_2.OooOOO(fieldId, parcel);
                    break;
                case 2:
                    serviceId = OooO0OO_2.OooOOO(fieldId, parcel);
                    break;
                case 3:
                    apiLevel = OooO0OO_2.OooOOO(fieldId, parcel);
                    break;
                case 4:
                    packageName = OooO0OO_2.OooO0o(fieldId, parcel);
                    break;
                case 5:
                    accountAccessor = OooO0OO_2.OooOOO0(fieldId, parcel);
                    break;
                case 6:
                    scopes = OooO0OO_2.OooO(parcel, fieldId, Scope.CREATOR);
                    break;
                case 7:
                    extras = OooO0OO_2.OooO0O0(fieldId, parcel);
                    break;
                case '\b':
                    account = OooO0OO_2.OooO0o0(parcel, fieldId, Account.CREATOR);
                    break;
                case '\n':
                    features = OooO0OO_2.OooO(parcel, fieldId, o0000O0O_2.CREATOR);
                    break;
                case 11:
                    optionalFeatures = OooO0OO_2.OooO(parcel, fieldId, o0000O0O_2.CREATOR);
                    break;
                case '\f':
                    useDefaultAccount = OooO0OO_2.OooOO0o(fieldId, parcel);
                    break;
                case '\r':
                    authFlags = OooO0OO_2.OooOOO(fieldId, parcel);
                    break;
                case 14:
                    hasAttribution = OooO0OO_2.OooOO0o(fieldId, parcel);
                    break;
                case 15:
                    attributionTag = OooO0OO_2.OooO0o(fieldId, parcel);
                    break;
                default:
                    // Id 9 and any other unlisted id land here.
                    OooO0OO_2.OooOOo(fieldId, parcel);
                    break;
            }
        }
        OooO0OO_2.OooOO0O(validateObjectHeader, parcel);
        // Ids 1, 2, 3 and 13 are all ints and 12 and 14 both booleans, so swapping any of them
        // here still compiles.
        return new GetServiceRequest(version, serviceId, apiLevel, packageName, accountAccessor, scopes, extras, account, features, optionalFeatures, useDefaultAccount, authFlags, hasAttribution, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }
}
