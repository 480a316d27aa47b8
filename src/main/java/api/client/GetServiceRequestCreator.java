/*
 * Writes and reads GetServiceRequest in safe-parcel form. writeRequest emits each field under a
 * numbered id inside an object header, and createFromParcel walks those ids back into constructor
 * arguments, so each field's id must stay the same on both sides. Neither method uses id 9.
 */
package api.client;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.api.feature.Feature;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    /**
     * The int argument is passed through as flags to the nested typed arrays and parcelables.
     */
    public static void writeRequest(GetServiceRequest request, Parcel parcel, int i) {
        // The header's size slot is filled by finishObjectHeader once all fields are written, so
        // every write must fall between these two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, request.version);
        SafeParcelWriter.writeInt(parcel, 2, request.serviceId);
        SafeParcelWriter.writeInt(parcel, 3, request.apiLevel);
        // With false, a null value is left out of the Parcel entirely, so the reader keeps its
        // default for that id.
        SafeParcelWriter.writeString(parcel, 4, request.packageName, false);
        SafeParcelWriter.writeIBinder(parcel, 5, request.accountAccessor, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, request.scopes, i, false);
        SafeParcelWriter.writeBundle(parcel, 7, request.extras, false);
        SafeParcelWriter.writeParcelable(parcel, 8, request.account, i, false);
        SafeParcelWriter.writeTypedArray(parcel, 10, request.features, i, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, request.optionalFeatures, i, false);
        // Ints and booleans are always written, even when zero or false.
        SafeParcelWriter.writeBoolean(parcel, 12, request.useDefaultAccount);
        SafeParcelWriter.writeInt(parcel, 13, request.authFlags);
        SafeParcelWriter.writeBoolean(parcel, 14, request.hasAttribution);
        SafeParcelWriter.writeString(parcel, 15, request.attributionTag, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Scopes, extras and both feature arrays default to empty values, not null, when their ids
        // are absent; packageName, accountAccessor, account and attributionTag stay null.
        Scope[] scopes = GetServiceRequest.EMPTY_SCOPES;
        Bundle extras = new Bundle();
        Feature[] features = GetServiceRequest.EMPTY_FEATURES;
        // Both feature defaults start as the same EMPTY_FEATURES array.
        Feature[] optionalFeatures = features;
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
            // Casting to char keeps the low 16 bits of the header int, where the field id is
            // stored.
            switch ((char) fieldId) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 2:
                    serviceId = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 3:
                    apiLevel = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 5:
                    accountAccessor = SafeParcelReader.readIBinder(parcel, fieldId);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, fieldId, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, fieldId);
                    break;
                // Char literals serve as ids here: '\b' is 8, '\n' is 10, '\f' is 12 and '\r' is
                // 13.
                case '\b':
                    account = SafeParcelReader.createParcelable(parcel, fieldId, Account.CREATOR);
                    break;
                case '\n':
                    features = SafeParcelReader.createTypedArray(parcel, fieldId, Feature.CREATOR);
                    break;
                case 11:
                    optionalFeatures = SafeParcelReader.createTypedArray(parcel, fieldId, Feature.CREATOR);
                    break;
                case '\f':
                    useDefaultAccount = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case '\r':
                    authFlags = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 14:
                    hasAttribution = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 15:
                    attributionTag = SafeParcelReader.createString(parcel, fieldId);
                    break;
                default:
                    // Ids without a case, such as 9, are skipped by their encoded size.
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        // Throws if the read position is not exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new GetServiceRequest(version, serviceId, apiLevel, packageName, accountAccessor, scopes, extras, account, features, optionalFeatures, useDefaultAccount, authFlags, hasAttribution, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        // newArray only allocates; every slot starts null.
        return new GetServiceRequest[size];
    }
}
