/*
 * Pairs a nested AccountStatus with a signature, a package name and an extra string, and converts
 * them in both directions the same way AccountStatus does. fieldMappings exposes
 * authenticatorInfo, signature and package to the FastJsonResponse base. The typed setters store
 * values and record their ids in setFieldIds, and writeToParcel writes only recorded ids for
 * SignedAuthenticatorInfoCreator to read back. The nested AccountStatus is written as its own
 * safe-parcel object inside field 2.
 */
package app.auth.account;


import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.FastJsonResponse;

import com.google.android.gms.internal.auth.zzbz;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignedAuthenticatorInfo extends  zzbz {
    public static final Parcelable.Creator<SignedAuthenticatorInfo> CREATOR = new SignedAuthenticatorInfoCreator();
    /**
     * The JSON key "package" maps to packageName through id 4. Id 2 is declared as a concrete-type
     * field bound to AccountStatus, while extra (id 5) and version (id 1) have no key.
     */
    public static final HashMap fieldMappings;

    // ids of the fields that hold a value
    public final Set setFieldIds;
    public final int version;
    public AccountStatus authenticatorInfo;
    public String signature;
    public String packageName;
    public String extra;


    static {
        HashMap hashMap = new HashMap();
        hashMap.put("authenticatorInfo", FastJsonResponse.Field.forConcreteType("authenticatorInfo", 2, AccountStatus.class));
        hashMap.put("signature", FastJsonResponse.Field.forString("signature", 3));
        hashMap.put("package", FastJsonResponse.Field.forString("package", 4));
        fieldMappings = hashMap;
    }


    /**
     * A fresh instance records no ids, so nothing but the header is parcelled until a setter runs.
     */
    public SignedAuthenticatorInfo() {
        setFieldIds = new HashSet(3);
        version = 1;
    }

    /**
     * Used by SignedAuthenticatorInfoCreator. The passed set becomes the live id set and decides
     * which fields are written again.
     */
    public SignedAuthenticatorInfo(HashSet setFieldIds, int version, AccountStatus authenticatorInfo, String signature, String packageName, String extra) {
        this.setFieldIds = setFieldIds;
        this.version = version;
        this.authenticatorInfo = authenticatorInfo;
        this.signature = signature;
        this.packageName = packageName;
        this.extra = extra;
    }

    @Override
    public final Map getFieldMappings() {
        return fieldMappings;
    }

    @Override
    public final Object getFieldValue(FastJsonResponse.Field value) {
        // Ids 1 to 4 are readable here; extra (id 5) falls through to IllegalStateException.
        switch (value.getSafeParcelableFieldId()) {
            case 1:
                return version;
            case 2:
                return authenticatorInfo;
            case 3:
                return signature;
            case 4:
                return packageName;
        }
        throw new IllegalStateException("Unknown SafeParcelable id=" + value.getSafeParcelableFieldId());
    }

    @Override
    public final boolean isFieldSet(FastJsonResponse.Field value) {
        return setFieldIds.contains(value.getSafeParcelableFieldId());
    }

    @Override
    public final void addConcreteTypeInternal(FastJsonResponse.Field value, String str, FastJsonResponse concreteType) {
        // Only id 2 takes a nested object. For any other id, the message names the supplied
        // object's canonical class name, e.g. "Field with id=3 is not a known custom type. Found"
        // followed by that name.
        int safeParcelableFieldId = value.getSafeParcelableFieldId();
        if (safeParcelableFieldId == 2) {
            // Any other FastJsonResponse type given for id 2 fails this cast with a ClassCastException.
            authenticatorInfo = (AccountStatus) concreteType;
            setFieldIds.add(safeParcelableFieldId);
            return;
        }
        throw new IllegalArgumentException(String.format("Field with id=%d is not a known custom type. Found %s", Integer.valueOf(safeParcelableFieldId), concreteType.getClass().getCanonicalName()));
    }

    @Override
    public final void setStringInternal(FastJsonResponse.Field value, String str, String str2) {
        // Ids 3 and 4 share one store-then-record tail. The throw in the else branch skips that
        // tail, so an unknown id leaves setFieldIds unchanged.
        int safeParcelableFieldId = value.getSafeParcelableFieldId();
        if (safeParcelableFieldId == 3) {
            signature = str2;
        } else if (safeParcelableFieldId == 4) {
            packageName = str2;
        } else {
            throw new IllegalArgumentException(String.format("Field with id=%d is not known to be a string.", Integer.valueOf(safeParcelableFieldId)));
        }
        setFieldIds.add(safeParcelableFieldId);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = setFieldIds;
        if (set.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, version);
        }
        if (set.contains(2)) {
            // Writing authenticatorInfo runs its own writeToParcel, so only the ids recorded in
            // the nested object appear inside this field.
            SafeParcelWriter.writeParcelable(parcel, 2, authenticatorInfo, flags, true);
        }
        if (set.contains(3)) {
            SafeParcelWriter.writeString(parcel, 3, signature, true);
        }
        if (set.contains(4)) {
            SafeParcelWriter.writeString(parcel, 4, packageName, true);
        }
        // No setter records id 5, so extra is written only when it came in through the
        // constructor's id set.
        if (set.contains(5)) {
            SafeParcelWriter.writeString(parcel, 5, extra, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
