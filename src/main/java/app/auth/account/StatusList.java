package app.auth.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.auth.zzbz;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.parcel.Attributes;

import o0O0o000.SafeParcelWriter;

import consentSettings.AnalyticsParams;

import collection.Cache;

public final class StatusList extends zzbz {
    public static final Parcelable.Creator<StatusList> CREATOR = new StatusListCreator();
    /**
     * Maps each external name to its field id 2 to 6; versionCode, id 1, has no entry.
     */
    public static final Cache FIELD_MAP = new Cache();
    public final int versionCode;
    /**
     * List fields may be null, whether read from a parcel or left unset by the no-arg constructor.
     */
    public List registered;
    public List inProgress;
    public List success;
    public List failed;
    public List escrowed;

    static {
        FIELD_MAP.put("registered", Attributes.Value.forStringList(2, "registered"));
        FIELD_MAP.put("in_progress", Attributes.Value.forStringList(3, "in_progress"));
        FIELD_MAP.put("success", Attributes.Value.forStringList(4, "success"));
        FIELD_MAP.put("failed", Attributes.Value.forStringList(5, "failed"));
        FIELD_MAP.put("escrowed", Attributes.Value.forStringList(6, "escrowed"));
    }

    /**
     * Starts at version 1 with every list null.
     */
    public StatusList() {
        this.versionCode = 1;
    }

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
    public final Object getFieldValue(Attributes.Value value) {
        // Ids match FIELD_MAP and writeToParcel; any id outside 1 to 6 throws
        // IllegalStateException.
        switch (value.fieldId) {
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
                throw new IllegalStateException(AnalyticsParams.concat("Unknown SafeParcelable id=", value.fieldId));
        }
    }

    @Override
    public final boolean isFieldSet(Attributes.Value value) {
        // Every field reports as set, even a list that is still null.
        return true;
    }

    @Override
    public final void setStringsInternal(Attributes.Value value, String str, ArrayList arrayList) {
        // Only the string-list ids 2 to 6 can be set; id 1 is final and, like any other id, throws
        // IllegalArgumentException.
        int i = value.fieldId;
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
        // Ids 1 to 6 must match the cases in StatusListCreator; changing one side alone breaks
        // reading.
        int header = SafeParcelWriter.o0O0O00(20293, parcel);
        SafeParcelWriter.o00ooo(parcel, 1, this.versionCode);
        SafeParcelWriter.o0OOO0o(parcel, 2, this.registered);
        SafeParcelWriter.o0OOO0o(parcel, 3, this.inProgress);
        SafeParcelWriter.o0OOO0o(parcel, 4, this.success);
        SafeParcelWriter.o0OOO0o(parcel, 5, this.failed);
        SafeParcelWriter.o0OOO0o(parcel, 6, this.escrowed);
        SafeParcelWriter.o00000O0(header, parcel);
    }
}
