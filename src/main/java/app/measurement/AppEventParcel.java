package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AppEventParcel extends AbstractSafeParcelable {
    /**
     * Used by Android to rebuild instances; the reading logic is in AppEventParcelCreator.
     */
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();
    public boolean active;
    public String appId;
    public final long createdAt;
    public long duration;
    public String label;
    public String origin;
    public AdUnitEvent secondaryCondition;
    public final AdUnitEvent tertiaryCondition;
    public final AdUnitEvent trigger;
    public UserAttributeParcel params;
    public long timestamp;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Keeps the header position so finishObjectHeader can write the object's total size there;
        // the two calls must stay paired around every field write.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false a null value writes nothing for its id, and the reader then
        // leaves that field at its default. Ids written here must match the ids handled by
        // AppEventParcelCreator.
        SafeParcelWriter.writeString(parcel, 2, this.appId, false);
        SafeParcelWriter.writeString(parcel, 3, this.origin, false);
        // The flags i are passed on to the nested parcelable's own writeToParcel.
        SafeParcelWriter.writeParcelable(parcel, 4, this.params, i, false);
        SafeParcelWriter.writeLong(parcel, 5, this.timestamp);
        SafeParcelWriter.writeBoolean(parcel, 6, this.active);
        SafeParcelWriter.writeString(parcel, 7, this.label, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.trigger, i, false);
        SafeParcelWriter.writeLong(parcel, 9, this.duration);
        SafeParcelWriter.writeParcelable(parcel, 10, this.secondaryCondition, i, false);
        SafeParcelWriter.writeLong(parcel, 11, this.createdAt);
        SafeParcelWriter.writeParcelable(parcel, 12, this.tertiaryCondition, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * The parameter order is not the field order; AppEventParcelCreator passes its values in
     * exactly this order, so the two must change together.
     */
    public AppEventParcel(String str, String str2, UserAttributeParcel userAttributeParcel, long j, boolean z, String str3, AdUnitEvent adUnitEvent, long j2, AdUnitEvent adUnitEvent2, long j3, AdUnitEvent adUnitEvent3) {
        this.appId = str;
        this.origin = str2;
        this.params = userAttributeParcel;
        this.timestamp = j;
        this.active = z;
        this.label = str3;
        this.trigger = adUnitEvent;
        this.duration = j2;
        this.secondaryCondition = adUnitEvent2;
        this.createdAt = j3;
        this.tertiaryCondition = adUnitEvent3;
    }

    public AppEventParcel(AppEventParcel appEventParcel) {
        // Throws on a null source before any field is read.
        Preconditions.checkNotNull(appEventParcel);
        this.appId = appEventParcel.appId;
        this.origin = appEventParcel.origin;
        this.params = appEventParcel.params;
        this.timestamp = appEventParcel.timestamp;
        this.active = appEventParcel.active;
        this.label = appEventParcel.label;
        this.trigger = appEventParcel.trigger;
        this.duration = appEventParcel.duration;
        this.secondaryCondition = appEventParcel.secondaryCondition;
        this.createdAt = appEventParcel.createdAt;
        this.tertiaryCondition = appEventParcel.tertiaryCondition;
    }
}
