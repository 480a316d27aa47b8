/*
 * Holds five string lists grouped by status, readable both as JSON fields and as a safe parcel.
 * The static FIELD_MAP links each JSON key to a safe-parcel field id, and getFieldValue and
 * setStringsInternal switch on that id to reach the matching list. writeToParcel writes the lists
 * under the same ids, and StatusListCreator reads them back. FIELD_MAP is static, so all instances
 * share it.
 */
package app.auth.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.auth.zzbz;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.android.gms.common.server.response.FastJsonResponse;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;


import java.util.HashMap;

public final class StatusList extends zzbz {
    public static final Parcelable.Creator<StatusList> CREATOR = new StatusListCreator();
    /**
     * Values are string-list Field descriptors keyed by JSON name, returned as is by
     * getFieldMappings.
     */
    public static final HashMap FIELD_MAP = new HashMap();
    public final int versionCode;
    public List registered;
    public List inProgress;
    public List success;
    public List failed;
    public List escrowed;

    static {
        // Each key's id must agree with the switch cases below: for example "in_progress" carries
        // id 3, which getFieldValue maps to inProgress. Id 1, the version code, has no entry here.
        FIELD_MAP.put("registered", FastJsonResponse.Field.forStrings("registered", 2));
        FIELD_MAP.put("in_progress", FastJsonResponse.Field.forStrings("in_progress", 3));
        FIELD_MAP.put("success", FastJsonResponse.Field.forStrings("success", 4));
        FIELD_MAP.put("failed", FastJsonResponse.Field.forStrings("failed", 5));
        FIELD_MAP.put("escrowed", FastJsonResponse.Field.forStrings("escrowed", 6));
    }

    /**
     * Leaves all five lists null until setStringsInternal fills them.
     */
    public StatusList() {
        this.versionCode = 1;
    }

    /**
     * Lists are stored by reference, not copied, and any may be null when the parcel lacked that
     * field.
     */
    public StatusList(int i, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5) {
        this.versionCode = i;
        this.registered = arrayList;
        this.inProgress = arrayList2;
        this.success = arrayList3;
        this.failed = arrayList4;
        this.escrowed = arrayList5;
    }

    @Override
    public final Map getFieldMappings() {
        return FIELD_MAP;
    }

    @Override
    public final Object getFieldValue(FastJsonResponse.Field value) {
        // Id 1 returns the version code boxed as an Integer even though FIELD_MAP has no entry for
        // it; any id outside 1 to 6 throws.
        switch (value.getSafeParcelableFieldId()) {
            case 1:
                return Integer.valueOf(this.versionCode);
            case 2:
                return this.registered;
            case 3:
                return this.inProgress;
            case 4:
                return this.success;
            case 5:
                return this.failed;
            case 6:
                return this.escrowed;
            default:
                throw new IllegalStateException("Unknown SafeParcelable id=" + value.getSafeParcelableFieldId());
        }
    }

    @Override
    public final boolean isFieldSet(FastJsonResponse.Field value) {
        // Reports every field as set, including lists that are still null.
        return true;
    }

    @Override
    public final void setStringsInternal(FastJsonResponse.Field value, String str, ArrayList arrayList) {
        // Only ids 2 to 6 are string lists; the given list replaces the current one by reference.
        int i = value.getSafeParcelableFieldId();
        switch (i) {
            case 2:
                this.registered = arrayList;
                return;
            case 3:
                this.inProgress = arrayList;
                return;
            case 4:
                this.success = arrayList;
                return;
            case 5:
                this.failed = arrayList;
                return;
            case 6:
                this.escrowed = arrayList;
                return;
            default:
                throw new IllegalArgumentException(String.format("Field with id=%d is not known to be a string list.", Integer.valueOf(i)));
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        // With the false flag a null list is not written at all, so the reader leaves that list
        // null.
        SafeParcelWriter.writeStringList(parcel, 2, this.registered, false);
        SafeParcelWriter.writeStringList(parcel, 3, this.inProgress, false);
        SafeParcelWriter.writeStringList(parcel, 4, this.success, false);
        SafeParcelWriter.writeStringList(parcel, 5, this.failed, false);
        SafeParcelWriter.writeStringList(parcel, 6, this.escrowed, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
