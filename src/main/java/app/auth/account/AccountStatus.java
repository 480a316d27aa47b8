/*
 * Holds an account's type, status code, byte payload, pending intent and a nested parcelable, and
 * converts them in both directions. The fieldMappings table lets the FastJsonResponse base fill
 * accountType, status and transferBytes through the typed setters. writeToParcel emits safe-parcel
 * fields, and AccountStatusCreator reads them back. setFieldIds is the shared state that ties
 * these paths together: each setter here adds its id, and writeToParcel writes only ids found
 * there. A value assigned directly to a public field, without its id being recorded, is therefore
 * not serialized.
 */
package app.auth.account;

import androidx.collection.ArraySet;


import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.FastJsonResponse;

import com.google.android.gms.internal.auth.zzbz;


import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountStatus extends zzbz {
    public static final Parcelable.Creator<AccountStatus> CREATOR = new AccountStatusCreator();
    /**
     * Maps JSON keys to typed field descriptors whose second argument is the safe-parcel id. Ids
     * 1, 5 and 6 have no key here, so version, pendingIntent and transferInfo are not named in
     * this table.
     */
    public static final HashMap fieldMappings;

    // ids of the fields that hold a value
    public final Set setFieldIds;
    public final int version;
    public String accountType;
    public int status;
    public byte[] transferBytes;
    public PendingIntent pendingIntent;
    public ParcelableState transferInfo;


    static {
        HashMap hashMap = new HashMap();
        hashMap.put("accountType", FastJsonResponse.Field.forString("accountType", 2));
        hashMap.put("status", FastJsonResponse.Field.forInteger("status", 3));
        hashMap.put("transferBytes", FastJsonResponse.Field.forBase64("transferBytes", 4));
        fieldMappings = hashMap;
    }


    /**
     * A fresh instance has an empty id set, so writeToParcel emits only the object header until a
     * setter records an id. version is fixed at 1, but id 1 is not recorded here.
     */
    public AccountStatus() {
        setFieldIds = new ArraySet<>(3);
        version = 1;
    }

    /**
     * Used by AccountStatusCreator. The given set becomes the live id set as-is, so the ids read
     * from a parcel decide which fields writeToParcel emits again.
     */
    public AccountStatus(HashSet setFieldIds, int version, String accountType, int status, byte[] transferBytes, PendingIntent pendingIntent, ParcelableState transferInfo) {
        this.setFieldIds = setFieldIds;
        this.version = version;
        this.accountType = accountType;
        this.status = status;
        this.transferBytes = transferBytes;
        this.pendingIntent = pendingIntent;
        this.transferInfo = transferInfo;
    }

    @Override
    public final Map getFieldMappings() {
        return fieldMappings;
    }

    @Override
    public final Object getFieldValue(FastJsonResponse.Field value) {
        switch (value.getSafeParcelableFieldId()) {
            case 1:
                return version;
            case 2:
                return accountType;
            case 3:
                return status;
            case 4:
                return transferBytes;
        }
        throw new IllegalStateException("Unknown SafeParcelable id=" + value.getSafeParcelableFieldId());
    }

    @Override
    public final boolean isFieldSet(FastJsonResponse.Field value) {
        // Ids are stored as boxed Integers, so contains matches the int ids added by the setters
        // and by the creator.
        return setFieldIds.contains(value.getSafeParcelableFieldId());
    }

    @Override
    public final void setDecodedBytesInternal(FastJsonResponse.Field value, String str, byte[] bArr) {
        int safeParcelableFieldId = value.getSafeParcelableFieldId();
        if (safeParcelableFieldId == 4) {
            transferBytes = bArr;
            setFieldIds.add(safeParcelableFieldId);
            return;
        }
        throw new IllegalArgumentException("Field with id=" + safeParcelableFieldId + " is not known to be an byte array.");
    }

    @Override
    public final void setIntegerInternal(FastJsonResponse.Field value, String str, int i) {
        int safeParcelableFieldId = value.getSafeParcelableFieldId();
        if (safeParcelableFieldId == 3) {
            status = i;
            setFieldIds.add(safeParcelableFieldId);
            return;
        }
        throw new IllegalArgumentException("Field with id=" + safeParcelableFieldId + " is not known to be an int.");
    }

    @Override
    public final void setStringInternal(FastJsonResponse.Field value, String str, String str2) {
        int safeParcelableFieldId = value.getSafeParcelableFieldId();
        if (safeParcelableFieldId == 2) {
            accountType = str2;
            setFieldIds.add(safeParcelableFieldId);
            return;
        }
        throw new IllegalArgumentException(String.format("Field with id=%d is not known to be a string.", Integer.valueOf(safeParcelableFieldId)));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position is kept so finishObjectHeader can patch in the total length after
        // the optional fields are written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = setFieldIds;
        if (set.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, version);
        }
        if (set.contains(2)) {
            SafeParcelWriter.writeString(parcel, 2, accountType, true);
        }
        if (set.contains(3)) {
            SafeParcelWriter.writeInt(parcel, 3, status);
        }
        if (set.contains(4)) {
            SafeParcelWriter.writeByteArray(parcel, 4, transferBytes, true);
        }
        // No setter here records ids 5 or 6. These two fields are written only when the id set was
        // supplied with them, as AccountStatusCreator does when it reads them.
        if (set.contains(5)) {
            SafeParcelWriter.writeParcelable(parcel, 5, pendingIntent, flags, true);
        }
        if (set.contains(6)) {
            SafeParcelWriter.writeParcelable(parcel, 6, transferInfo, flags, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
